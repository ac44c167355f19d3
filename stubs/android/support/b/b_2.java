// Stand-in for the support library's multidex Application base: a plain Application.
package android.support.b;

import android.app.Application;

public class b_2 extends Application {
}
