// Stand-in for the support library's permission helpers, on the framework calls.
package android.support.v4.app;

import android.app.Activity;

public class a_2 {

    /** Checks one permission. */
    public static int b(Activity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }

    /** Asks for permissions; the answer comes to onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
