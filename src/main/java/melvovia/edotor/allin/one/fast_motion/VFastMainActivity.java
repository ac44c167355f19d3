/*
 * Lets the user pick a video and name the output, then writes a double-speed copy with FFmpeg.
 * onCreate receives the FFmpeg object by injection, loads its binary and wires the start button to
 * a system video picker. The pick returns to onActivityResult, which resolves a file path and asks
 * for a name. processVideo then builds the command, and runFFmpegCommand runs it asynchronously,
 * keeping a progress dialog up until the run ends. The chosen path and output name are static, so
 * they stay shared across instances of this activity within the process.
 */
package melvovia.edotor.allin.one.fast_motion;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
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
import melvovia.edotor.allin.one.VideoEditorApp;
import melvovia.edotor.allin.one.common.UriPathResolver;

import java.io.File;

public class VFastMainActivity extends AppCompatActivity {
    /**
     * Stays empty until a pick succeeds; processVideo treats an empty value as no selection.
     */
    private static String selectedVideoPath ="";
    /**
     * Base name of the output file, replaced by the typed name; the extension field is appended to
     * it.
     */
    private static String outputName ="FastVideo";
    private boolean isReady = true;
    String extension = ".mp4";
    ImageButton startButton;
    private ProgressDialog progressDialog;

    /**
     * Registers the new file with the media scanner so gallery apps can list it; the completion
     * callback does nothing.
     */
    private void scanMediaFile(File file) {
        MediaScannerConnection.scanFile(VFastMainActivity.this,
                new String[]{file.toString()},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });

    }

    /**
     * Set by VFastMainActivityMembersInjector during onCreate; loadFFmpegLibrary and
     * runFFmpegCommand both use it.
     */
    FFmpeg ffmpeg;
    private void runFFmpegCommand(final String[] command) {
        try {
            // The command runs asynchronously and reports back only through the callbacks below.
            ffmpeg.execute(command, new FFmpegExecuteResponseHandler() {

                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onProgress(String s) {
                    // Each progress line only resets the message, and the text s itself is not
                    // shown.
                    progressDialog.setMessage("Please wait while Processing");
                }

                @Override
                public void onFailure(String s) {

                    // Shows FFmpeg's failure output, and OK closes the activity.
                    new AlertDialog.Builder(VFastMainActivity.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage(s)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    finish();
                                }
                            })
                            .create().show();
                }

                @Override
                public void onStart() {
                    progressDialog.setMessage("Processing...");
                    progressDialog.show();
                }

                @Override
                public void onFinish() {
                    progressDialog.dismiss();
                    // After the dismiss, the new file, the command's last argument, is passed to the
                    // media scanner.
                    scanMediaFile(new File(command[command.length - 1]));
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // Thrown while the library is already running a command; this command is then dropped.
            Toast.makeText(this, "Please wait, another file is still Processing...", Toast.LENGTH_SHORT).show();
        }
    }

    private void processVideo() {
        if(selectedVideoPath.length() !=0) {
            // Output folder at the external storage root, named by the video_fast_folder_name
            // string, created if missing.
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.video_fast_folder_name));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // For the name clip the target is that folder plus /clip.mp4.
            String destinationPath = dir.getAbsolutePath() + "/" + outputName + extension;
            // setpts=0.5*PTS halves every video timestamp, so a 10 s clip plays in 5 s, and
            // atempo=2.0 doubles the audio speed to match. The two -map options select these
            // labeled outputs, and -y overwrites an existing file of the same name.
            String cmd[] = {"-y", "-i", selectedVideoPath, "-filter_complex", "[0:v]setpts=0.5*PTS[v];[0:a]atempo=2.0[a]", "-map", "[v]", "-map", "[a]", destinationPath};
            if (cmd.length != 0) {
                runFFmpegCommand(cmd);
            } else {
                Toast.makeText(this, "Command length is 0", Toast.LENGTH_LONG).show();
            }
        }
        else {
            // With no video chosen, it returns to MainActivity and closes this screen.
            Toast.makeText(this, "Please Select Video..", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Must succeed before any execute. A device the library cannot serve reaches
     * showUnsupportedDialog through either the failure callback or the exception.
     */
    private void loadFFmpegLibrary() {
        try {
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

                @Override
                public void onFailure() {
                    showUnsupportedDialog();
                }
            });
        } catch (FFmpegNotSupportedException e) {
            showUnsupportedDialog();
        }
    }

    /**
     * Non-cancelable, so OK is the only exit, and it finishes the activity.
     */
    private void showUnsupportedDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Error")
                .setMessage("Unsupported Exception")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                })
                .create().show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the code the start button passes to startActivityForResult; cancelled picks are
        // ignored.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            Uri selectedVideoUri = data.getData();
            AdManager.showInterstitial(getApplicationContext());
            // Maps the picker's content URI to a file system path that FFmpeg can open with -i.
            String filepath = UriPathResolver.getPath(getApplicationContext(), selectedVideoUri);
            Log.d("jordan","Video URI= "+filepath);
            Toast.makeText(this,""+filepath,Toast.LENGTH_SHORT).show();
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/"+getResources().getString(R.string.video_fast_folder_name));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // An empty path means the URI could not be mapped to a file, so it goes back to
            // MainActivity.
            if(filepath.length() ==0){
                Toast.makeText(this, "Please select Video..", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
            else {
                selectedVideoPath = filepath;
                if (selectedVideoPath != null) {
                    // A non-empty entry becomes outputName and starts processing at once, while an
                    // empty entry only shows a toast.
                    new MaterialDialog.Builder(this)
                            .title("Enter Video Name")
                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                            .input("Enter video name..", null, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    if (input.length() != 0) {
                                        outputName = input.toString();
                                        processVideo();
                                    } else {
                                        Toast.makeText(VFastMainActivity.this, "Please Enter video-name...", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vreverse_main);
        startButton = findViewById(R.id.btnStartReverse);
        ((VideoEditorApp)getApplication()).getFastMotion().inject(this);
        // Has to follow the inject call above, because loadBinary is called on the injected ffmpeg
        // field.
        loadFFmpegLibrary();
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 101);
            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(null);
        // Not cancelable, so the progress dialog stays up until onFinish dismisses it.
        progressDialog.setCancelable(false);
    }

}
