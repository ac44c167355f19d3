/*
 * Lets the user pick a video, name the result, and writes a time-reversed copy with FFmpeg into a
 * folder on external storage. onCreate injects the ffmpeg field, loads the FFmpeg binary and wires
 * the button to the system content picker. onActivityResult resolves the picked URI to a file
 * path, asks for a name and calls startReverse, which builds the command and passes it to
 * executeCommand. The static fields videoPath and videoName carry the picked path and the typed
 * name from these callbacks to startReverse. executeCommand drives the progress dialog from
 * FFmpeg's callbacks and, when a run finishes, hands the output to the media scanner.
 */
package melvovia.edotor.allin.one.reverse_video;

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

public class VReverseMainActivity extends AppCompatActivity {

    /**
     * Created once in onCreate and reused for every run; onStart shows it and onFinish dismisses
     * it, so executeCommand must not run before onCreate.
     */
    private ProgressDialog progressDialog;
    ImageButton startReverseButton;
    /**
     * Chooses between the two commands in startReverse; when true the audio track is reversed
     * along with the picture.
     */
    private boolean withAudio=true;
    /**
     * Static, so the value outlives this activity instance; an empty string means no video has
     * been chosen, which startReverse checks through length() == 0.
     */
    private static String videoPath = "";
    /**
     * Output file name without extension. The default is used unless the name dialog replaces it,
     * e.g. input "clip" gives the output name clip.mp4.
     */
    private static String videoName="ReverseVideo";
    String extension = ".mp4";

    /**
     * Package-visible so VReverseMainActivity_MembersInjector can assign it in onCreate; it is
     * null until then.
     */
    FFmpeg ffmpeg;

    /**
     * Passes one path to MediaScannerConnection so the new file gets indexed; the completion
     * callback is empty, so the result of the scan is never looked at.
     */
    private void scanFile(File path) {
        MediaScannerConnection.scanFile(this, new String[]{path.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String s, Uri uri) {
                    }
                });
    }

    /**
     * Starts FFmpeg asynchronously and maps its callbacks onto the shared progress dialog. If a
     * command is already running, the library throws instead of queueing, and this command is
     * dropped with only a toast.
     */
    private void executeCommand(String[] cmd) {
        try {
            ffmpeg.execute(cmd, new FFmpegExecuteResponseHandler() {

                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onStart() {
                    progressDialog.setMessage("Processing...");
                    progressDialog.show();
                }

                @Override
                public void onFinish() {

                    // The dialog from onStart is non-cancelable, and this is the only place that
                    // dismisses it.
                    progressDialog.dismiss();

                    // Scans the new file, which is the command's last argument.
                    scanFile(new File(cmd[cmd.length - 1]));
                }

                @Override
                public void onProgress(String s) {
                    // Every progress line from FFmpeg replaces the message with the same fixed
                    // text; the output in s is not shown.
                    progressDialog.setMessage("Please wait while Processing");
                }

                @Override
                public void onFailure(String s) {
                    // Shows FFmpeg's output text in a non-cancelable alert whose OK button
                    // finishes the activity, so a failed run ends the screen.
                    new AlertDialog.Builder(VReverseMainActivity.this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage(s)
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

            });
        }catch (FFmpegCommandAlreadyRunningException e) {
            // The command is not retried; the user has to start the pick-and-name flow again.
            Toast.makeText(VReverseMainActivity.this, "Please wait, another file is still Processing...", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Needs a non-empty videoPath; otherwise it returns to MainActivity. The output path is the
     * folder named by the video_reverse_folder_name resource under the external storage root, then
     * "/", videoName and extension, e.g. folder F and name "clip" give F/clip.mp4.
     */
    private void startReverse() {
        if(videoPath.length()!=0) {
            // mkdirs() is called only when the folder is missing, and its return value is not
            // checked.
            File videoFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + this.getResources().getString(R.string.video_reverse_folder_name));
            if (!videoFolder.exists()) {
                //noinspection ResultOfMethodCallIgnored
                videoFolder.mkdirs();
            }
            String reverseURI = videoFolder.getAbsolutePath() + "/" + videoName + extension;

            if(withAudio) {

                // "-y" lets FFmpeg overwrite an existing file with the same name without asking,
                // so repeating a name replaces the earlier output; "reverse" and "areverse"
                // reverse the video frames and the audio samples.
                String[] commandReverse = {"-y", "-i", videoPath, "-vf", "reverse", "-af", "areverse", reverseURI};
                if (commandReverse.length != 0) {
                    executeCommand(commandReverse);
                } else {
                    Toast.makeText(VReverseMainActivity.this, "Command length is 0", Toast.LENGTH_LONG).show();
                }
            }
            else {

                // Only the video filter is applied here, so the audio track is not reversed.
                String[] cmd = {"-y", "-i", videoPath, "-vf", "reverse", reverseURI};
                if (cmd.length != 0) {

                    executeCommand(cmd);
                } else {
                    Toast.makeText(VReverseMainActivity.this, "Command length is 0", Toast.LENGTH_LONG).show();
                }
            }
        }
        else {
            // Reached when no video path was stored: the screen closes and MainActivity opens.
            Toast.makeText(VReverseMainActivity.this, "Please Select Video..", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(VReverseMainActivity.this,MainActivity.class));
            finish();
        }

    }

    /**
     * Either the onFailure() callback or the thrown exception leads to the same closing dialog, so a
     * failed load leaves the screen unusable.
     */
    private void loadFfmpeg() {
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
     * Shared by both failure paths of loadFfmpeg; the dialog cannot be cancelled and OK finishes
     * the activity.
     */
    private void showUnsupportedDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Error")
                .setMessage("Unsupported Exception")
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



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used by the picker launched from the button in onCreate; any
        // other code, or a result other than RESULT_OK, leaves the current state as it is.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                Uri selectedVideo = data.getData();
                // The content URI is turned into a file-system path because FFmpeg takes paths as
                // command arguments.
                String selectedPath= UriPathResolver.getPath(this.getApplicationContext(), selectedVideo);
                Log.d("ReverseDebug", "Video URI= " + selectedPath);

                // Called on every successful pick, before the name dialog appears.
                AdManager.showInterstitial(getApplicationContext());


                Toast.makeText(VReverseMainActivity.this, "" + selectedPath, Toast.LENGTH_SHORT).show();


                // Creates the same folder that startReverse creates, so it exists before the name
                // dialog is shown.
                File videoFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + this.getResources().getString(R.string.video_reverse_folder_name));
                if (!videoFolder.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    videoFolder.mkdirs();
                }

                // An empty path from UriPathResolver is treated like no selection: the user is
                // sent back to MainActivity.
                if(selectedPath.length()==0) {
                    Toast.makeText(this, "Please select Video..", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(VReverseMainActivity.this,MainActivity.class));
                    this.finish();
                }
                else {

                    // Stored in the static field that startReverse reads later.
                    videoPath = selectedPath;

                    if (videoPath != null) {

                        // startReverse runs only from this input callback and only for non-empty
                        // input; the text is not trimmed, so a name made of spaces is accepted
                        // here, unlike on the mixer screen.
                        new MaterialDialog.Builder(this)
                                .title("Enter Video Name")
                                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                .input("Enter video name..", null, new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {

                                        if(input.length()!=0) {
                                            videoName=input.toString();
                                            startReverse();
                                        }
                                        else {
                                            Toast.makeText(VReverseMainActivity.this, "Please Enter video-name...", Toast.LENGTH_SHORT).show();
                                        }


                                    }
                                }).show();


                    }


                }

            }

        }
    }

    /**
     * Order matters: the layout is set before findViewById, and injection comes before loadFfmpeg
     * because loadFfmpeg uses the ffmpeg field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vreverse_main);

        startReverseButton = findViewById(R.id.btnStartReverse);

        /*
        * Inject the FFmpeg instance when this activity is created
        * */
        ((VideoEditorApp) getApplication()).getReverseVideo().injectMembers(this);

        loadFfmpeg();



        startReverseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                // The request code 101 must match the check in onActivityResult.
                startActivityForResult(intent, 101);
            }
        });


        // Built last, but before any command can run, because commands start only after a picker
        // result and the name dialog.
        progressDialog = new ProgressDialog(VReverseMainActivity.this);
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);

    }
}
