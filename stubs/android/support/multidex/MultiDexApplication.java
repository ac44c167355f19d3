// Stand-in for the support library's multidex Application base: a plain Application.
package android.support.multidex;

import android.app.Application;

/**
 * Unlike the support library's class, this installs no secondary dex files.
 */
public class MultiDexApplication extends Application {
}
