// Stand-in: the support library's AlertDialog under its shortened name.
package android.support.v7.a;

import android.content.Context;

public class c {

    public static class a_2 extends android.support.v7.app.AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }
    }
}
