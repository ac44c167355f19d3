/*
 * Mixes two user-chosen audio files into one MP3 with FFmpeg's amix filter. onCreate injects
 * ffmpeg, loads the binary, sets the SmallBang burst colors and routes each button through music1,
 * music2 or mix. Each of these plays the burst and acts only when its animation ends. music1 and
 * music2 open the system picker with request codes 1 and 2, and onActivityResult stores the
 * resolved paths in audioPath1 and audioPath2. mixAudio asks for an output name, refuses names
 * that already exist and passes the command to executeCommand, which scans the output and opens
 * MainActivity when the run finishes.
 */
package melvovia.edotor.allin.one.ringtone_mixer;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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

import xyz.hanks.library.SmallBang;
import xyz.hanks.library.SmallBangListener;

import melvovia.edotor.allin.one.AdManager;
import melvovia.edotor.allin.one.MainActivity;
import melvovia.edotor.allin.one.VideoEditorApp;
import melvovia.edotor.allin.one.common.UriPathResolver;

import java.io.File;

public class RingtoneMixerMainActivity extends AppCompatActivity {

    ImageButton music1Button,music2Button,mixButton;
    /**
     * One instance, attached in onCreate, serves all buttons; each press replaces its single
     * listener, and that listener decides what happens when the animation ends.
     */
    private SmallBang smallBang;
    private ProgressDialog progressDialog;
    /**
     * Null until the matching picker returns a result; mixAudio needs both to be non-null, and
     * also non-empty, before it mixes.
     */
    String audioPath1=null,audioPath2=null;

    FFmpeg ffmpeg;

    /**
     * Makes the new MP3 visible to the media index; the completion callback is empty.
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
     * Starts FFmpeg asynchronously and ties the shared progress dialog to its callbacks. A second
     * command while one runs is dropped with a toast.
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

                    // Only this callback dismisses the non-cancelable dialog shown in onStart.
                    progressDialog.dismiss();

                    scanFile(new File(cmd[cmd.length - 1]));
                    // Opens MainActivity on top; this activity is not finished here, so it stays
                    // on the back stack.
                    startActivity(new Intent(RingtoneMixerMainActivity.this,MainActivity.class));
                }

                @Override
                public void onProgress(String s) {
                    // Progress output from FFmpeg is not shown; the message is reset to the same
                    // text each time.
                    progressDialog.setMessage("Please wait while Processing");
                }

                @Override
                public void onFailure(String s) {
                    // The error text from FFmpeg is shown, and OK finishes this activity.
                    new AlertDialog.Builder(RingtoneMixerMainActivity.this)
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
            Toast.makeText(RingtoneMixerMainActivity.this, "Please wait, another file is still Processing...", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Both the onFailure() callback and the exception show the closing dialog.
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
     * Used by both failure paths of loadFfmpeg; OK closes the screen because no mixing is possible
     * without the binary.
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

    /**
     * Shows the interstitial and creates the output folder on every call, before it checks whether
     * both inputs are chosen.
     */
    public void mixAudio()
    {
        // The folder name comes from the my_audio_folder_name string resource and sits under the
        // external storage root.
        final File musicFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.my_audio_folder_name));
        AdManager.showInterstitial(getApplicationContext());
        if (!musicFolder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            musicFolder.mkdirs();
        }

        if(audioPath1!=null && audioPath2!=null) {
            /*
            * Ask for the output file name, then mix the two audio files
            * */
            new MaterialDialog.Builder(this)
                    .title("Enter Audio Name")
                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                    .input("Enter audio name..", null, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {

                            // The name is trimmed first, so "  song " becomes "song" and the
                            // target is folder/song.mp3, while a name of only spaces is rejected.
                            if(input.toString().trim().length()!=0) {
                                String audioName = input.toString().trim();
                                String filePath = musicFolder.getAbsolutePath() + "/" + audioName + ".mp3";
                                File file = new File(filePath);
                                String audioURI = file.getPath();
                                // An existing file is never overwritten: the user only gets a
                                // notice. The command has no "-y", unlike the reverse screen.
                                if (file.exists()) {
                                    new MaterialDialog.Builder(RingtoneMixerMainActivity.this)
                                            .title("Oops...")
                                            .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                                            .content("File exist with same name.")
                                            .positiveText(android.R.string.ok)
                                            .show();
                                } else {
                                    // amix mixes the two inputs; duration=shortest ends the output
                                    // with the shorter input, e.g. 30 s and 45 s inputs give 30 s,
                                    // and dropout_transition=2 sets a 2-second volume
                                    // renormalization when an input ends. The .mp3 extension
                                    // chooses the output format.
                                    String[] cmd = {"-i", audioPath1, "-i", audioPath2, "-filter_complex", "amix=inputs=2:duration=shortest:dropout_transition=2", audioURI};
                                    // An empty path from UriPathResolver is caught here, since the
                                    // earlier check only tests for null.
                                    if (cmd.length != 0 && audioPath1.length() != 0 && audioPath2.length() != 0) {
                                        executeCommand(cmd);
                                    } else {
                                        Toast.makeText(RingtoneMixerMainActivity.this, "Path is Empty..", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                            else {
                                Toast.makeText(RingtoneMixerMainActivity.this, "Please Enter file-name...", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }).show();
        }
        else
        {
            /*
            * Ask the user to select both input audio files
            * */
            new MaterialDialog.Builder(this)
                    .title("Oops...")
                    .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                    .content("Please select input audio.")
                    .positiveText(android.R.string.ok)
                    .show();

        }

    }

    /**
     * smallBang.bang(v) runs first. Only the listener's onAnimationEnd() does any work here,
     * starting the mix.
     */
    public void mix(View v)
    {

        // bang(v) is called before the listener is replaced, so the new listener must be in place
        // before this animation ends.
        smallBang.bang(v);
        smallBang.setmListener(new SmallBangListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                mixAudio();
            }
        });

    }


    /**
     * Request code 1 makes onActivityResult store the choice in audioPath1.
     */
    public void music1(View v)
    {
        smallBang.bang(v);
        smallBang.setmListener(new SmallBangListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Request code 2 makes onActivityResult store the choice in audioPath2.
     */
    public void music2(View v)
    {
        smallBang.bang(v);
        smallBang.setmListener(new SmallBangListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 2);
            }
        });
    }


    /**
     * Both listener callbacks are empty, so only smallBang.bang(v) has any effect.
     */
    public void myfile(View v)
    {
        // Plays only the burst; the listener set here replaces any pending action from another
        // button.
        smallBang.bang(v);
        smallBang.setmListener(new SmallBangListener() {
            @Override
            public void onAnimationStart() {

            }

            @Override
            public void onAnimationEnd() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each code is checked on its own; a cancelled pick keeps the previous path, and a new
        // pick replaces it.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Uri uri = data.getData();

            // May yield an empty string, which mixAudio rejects before running FFmpeg.
            audioPath1 = UriPathResolver.getPath(getApplicationContext(), uri);
        }

        if (resultCode == RESULT_OK && requestCode == 2) {
            Uri uri = data.getData();

            audioPath2 = UriPathResolver.getPath(getApplicationContext(), uri);
        }
    }

    /**
     * Injection must come before loadFfmpeg, which uses the ffmpeg field; SmallBang and the dialog
     * are set up before the listeners that use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ring_mix_activity_main);

        /*
        * Injection method called when Activity is created
        * */
        ((VideoEditorApp) getApplication()).getRingtoneMixer().injectMembers(this);

        loadFfmpeg();

        // Must be attached before setColors and before any button handler calls bang().
        smallBang = SmallBang.attach2Window(this);

        int colorWhite = Color.parseColor("#ffffff");
        int colorOrange = Color.parseColor("#FF9C57");
        int colorGreen = Color.parseColor("#00ff00");
        int colorBlack = Color.parseColor("#000000");

        // Five particle colors for the burst, with white used twice.
        smallBang.setColors(new int[]{colorWhite, colorOrange, colorGreen, colorBlack, colorWhite});

        music1Button = findViewById(R.id.btnMusic1);
        music2Button = findViewById(R.id.btnMusic2);
        mixButton = findViewById(R.id.btnMix);

        // Created once and reused for every mixing run.
        progressDialog = new ProgressDialog(RingtoneMixerMainActivity.this);
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);

        // Each listener only delegates, so the animation and its end action live in music1, music2
        // and mix.
        music1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                music1(v);
            }
        });


        music2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                music2(v);
            }
        });


        mixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mix(v);
            }
        });


    }
}
