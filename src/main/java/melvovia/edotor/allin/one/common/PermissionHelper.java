/*
 * Three static helpers each request one runtime permission (storage read, camera or record audio),
 * and all follow the same steps. Below Android 6.0 (API 23), or when the permission is already
 * granted, they do nothing. When the system says a rationale should be shown, they open a
 * non-cancelable dialog whose single button leads to this app's settings screen instead of asking
 * again. Otherwise they ask the system, and the answer arrives in the activity's
 * onRequestPermissionsResult with the request code passed here.
 */
package melvovia.edotor.allin.one.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

public class PermissionHelper {

    public static void requestStoragePermission(final Activity activity, final Context context){
        // The runtime permission calls below, including
        // Activity.shouldShowRequestPermissionRationale, exist only from API 23, so the whole body
        // is guarded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // True when the user has refused before without choosing not to be asked again.
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Access Storage");
                    // Not cancelable, so the dialog closes only through SETTINGS.
                    builder.setCancelable(false);
                    builder.setMessage("We need to access your storage to plan a schedule for you.");
                    builder.setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Opens the system details page for this package, where the user can
                            // grant the permission by hand; NEW_TASK starts it in its own task.
                            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
                    builder.show();
                } else {
                    // Request code 100 identifies this request in the activity's result callback.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            100);
                }
            }
        }
    }

    /**
     * Same steps as the storage request, for CAMERA with request code 101.
     */
    public static void requestCameraPermission(final Activity activity, final Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Access Camera");
                    builder.setCancelable(false);
                    builder.setMessage("We need to access your camera to plan a schedule for you.");
                    builder.setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
                    builder.show();
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                            101);
                }
            }
        }
    }

    /**
     * Same steps for RECORD_AUDIO.
     */
    public static void requestRecordAudioPermission(final Activity activity, final Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Access Record-Audio");
                    builder.setCancelable(false);
                    builder.setMessage("We need to access your Record-Audio to plan a schedule for you.");
                    builder.setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
                    builder.show();
                } else {
                    // Request code 100, the same code the storage request uses.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO},
                            100);
                }
            }
        }
    }
}
