/*
 * Runs one ffmpeg job per user action for the tool screens. setUp shows the layout and loads the
 * binary, and the start button opens a picker. onActivityResult then turns the choice into
 * videoPath, askNameAndRun asks for a file name, and executeCommand runs the subclass's command
 * behind a progress dialog. Subclasses supply only the folder and the argument list, and they must
 * set ffmpeg before setUp or loadFfmpeg runs. Every command must end with the output path, because
 * the finish callback scans its last argument.
 */
package melvovia.edotor.allin.one.common;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.besthdvideo.editor.cutter.converter.pstr.R;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import melvovia.edotor.allin.one.AdManager;
import melvovia.edotor.allin.one.MainActivity;

import java.io.File;

/**
 * The reverse screen's flow, shared by the screens written after it: a pick under request 101, a
 * name for the output, ffmpeg through the injected ffmpeg field into the screen's own folder, then
 * a scan of the new file. A failure shows a dialog whose OK finishes the screen.
 */
public abstract class FfmpegToolActivity extends AppCompatActivity {

    /**
     * Set by the screen's processor. It must be set before loadFfmpeg.
     */
    public FFmpeg ffmpeg;
    /**
     * Created in loadFfmpeg and used by the execute callbacks, so a job can only start after
     * loadFfmpeg has run.
     */
    private ProgressDialog progressDialog;
    /**
     * The picked video. Empty until a pick resolves to a path.
     */
    protected String videoPath = "";

    /**
     * The string resource that names this screen's folder under external storage.
     */
    protected abstract int folderNameRes();

    /**
     * The ffmpeg arguments that write this screen's output to outputPath.
     */
    protected abstract String[] command(String outputPath);

    /**
     * Shows the activity_vreverse_main layout, loads ffmpeg, and makes its start button pick files
     * of the given type under request 101.
     */
    protected void setUp(final String type, final boolean multiple) {
        setContentView(R.layout.activity_vreverse_main);
        loadFfmpeg();
        findViewById(R.id.btnStartReverse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType(type);
                // With true the picker may return several items as ClipData. This class reads only
                // getData, so a multi-pick needs a subclass override.
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
                // This is the same 101 that onActivityResult checks, so changing one means
                // changing both.
                startActivityForResult(intent, 101);
            }
        });
    }

    protected void loadFfmpeg() {
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while a job runs.
        progressDialog.setCancelable(false);
        try {
            // A failed load finishes the screen through the dialog's OK. The catch below does the
            // same when the device throws FFmpegNotSupportedException.
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    showClosingDialog("Unsupported Exception");
                }
            });
        } catch (FFmpegNotSupportedException e) {
            showClosingDialog("Unsupported Exception");
        }
    }

    /**
     * The dialog is not cancelable, so back or an outside tap never dismisses it; only OK closes
     * it, and OK also finishes the screen.
     */
    private void showClosingDialog(String message) {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }

    protected File outputFolder() {
        // For a folder name of "Mute", the path is the external storage root plus "/Mute"; mkdirs
        // also creates any missing parents.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(folderNameRes()));
        if (!folder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * A pick that resolves to no path sends the user back to the main screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, and videoPath stays as it was.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            AdManager.showInterstitial(getApplicationContext());
            // getPath returns "" rather than null when it cannot resolve the Uri, so the length
            // test below is enough.
            videoPath = UriPathResolver.getPath(getApplicationContext(), data.getData());
            if (videoPath.length() == 0) {
                Toast.makeText(this, "Please Select Video..", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                askNameAndRun();
            }
        }
    }

    /**
     * The typed name, as typed, becomes <folder>/<name>.mp4. An empty name only shows a toast.
     */
    protected void askNameAndRun() {
        new MaterialDialog.Builder(this)
                .title("Enter Video Name")
                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                .input("Enter video name..", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // A name of "trip" in folder F gives F/trip.mp4. The "-y" in each command
                        // overwrites a file that is already there.
                        if (input.length() != 0) {
                            executeCommand(command(outputFolder().getAbsolutePath() + "/" + input + ".mp4"));
                        } else {
                            Toast.makeText(FfmpegToolActivity.this, "Please Enter video-name...", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
    }

    private void executeCommand(String[] cmd) {
        try {
            ffmpeg.execute(cmd, new FFmpegExecuteResponseHandler() {
                @Override
                public void onStart() {
                    // The dialog appears only once the job starts, so a rejected execute never
                    // opens it.
                    progressDialog.setMessage("Processing...");
                    progressDialog.show();
                }

                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onProgress(String s) {
                    progressDialog.setMessage("Please wait while Processing");
                }

                @Override
                public void onFailure(String s) {
                    // The string that ffmpeg passes to onFailure becomes the dialog text, and OK
                    // finishes the screen.
                    showClosingDialog(s);
                }

                @Override
                public void onFinish() {
                    progressDialog.dismiss();
                    // onFinish follows success and failure alike, so the scan runs either way. The
                    // last argument is the output path, by the rule that every command keeps.
                    MediaScannerConnection.scanFile(FfmpegToolActivity.this, new String[]{cmd[cmd.length - 1]}, null, null);
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // Thrown when another job is running on the same instance. For the factories that use
            // FFmpeg.getInstance, that job may have been started from a different tool screen.
            Toast.makeText(this, "Please wait, another file is still Processing...", Toast.LENGTH_SHORT).show();
        }
    }
}
