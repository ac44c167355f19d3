// Stand-in for the support library's ActivityCompat: the permission check and request, on the
// framework calls.
package android.support.v4.app;

import android.app.Activity;

/**
 * These framework calls need API 23, where the support library's class also serves older releases.
 */
public class ActivityCompat {

    public static int checkSelfPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }

    /** Asks for permissions; the answer comes to onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
