/*
 * Lets the user pick a video and name the output, then writes a half-speed copy with ffmpeg.
 * onCreate injects and loads ffmpeg, and its button starts a content picker with request code 101.
 * onActivityResult resolves the chosen Uri to a path, shows an interstitial and opens a name
 * dialog whose input leads to runSlowMotion. runSlowMotion builds the command, and
 * runFfmpegCommand executes it under a progress dialog and scans the output when it finishes. The
 * chosen path and name pass between these steps through static fields.
 */
package melvovia.edotor.allin.one.slow_motion;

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

public  class VSlowMainActivity extends AppCompatActivity
{

  private ProgressDialog   progressDialog;

  private boolean          isReady     = true;

  ImageButton          startButton;
  /**
   * Static, so the path is shared by every instance of this activity and outlives its finish
   * within the process; an empty string means no video is chosen, and runSlowMotion then redirects
   * to MainActivity.
   */
  private static String   videoPath           = "";
  /**
   * Static like videoPath; the name typed in the dialog replaces it before each run, and it is
   * joined with outputExtension to form the output file name.
   */
  private static String   outputName           = "SlowVideo";
  String outputExtension = ".mp4";

  /**
   * Package-private so SlowMainActivityInjector, in the same package, can assign it; null until
   * onCreate's inject call.
   */
  FFmpeg ffmpeg;

  /**
   * Asks the media scanner to index the given file.
   */
  private void scanMediaFile(File file)
  {
    MediaScannerConnection.scanFile(this, new String[] { file.toString() },
        null, new MediaScannerConnection.OnScanCompletedListener()
        {
          // Completion is ignored; the scan only makes the new file visible to media apps.
          public void onScanCompleted(String path, Uri uri)
          {

          }
        });
  }

  /**
   * Executes one ffmpeg argument array asynchronously and reports through the shared
   * progressDialog, which onCreate creates before any button press can lead here.
   */
  private void runFfmpegCommand(String[] cmd)
  {
    try
    {
      ffmpeg.execute(cmd, new FFmpegExecuteResponseHandler()
      {


        public void onStart() {
          progressDialog.setMessage("Processing...");
          progressDialog.show();
        }

        public void onSuccess(String message)
        {

        }

        public void onProgress(String message)
        {
          // ffmpeg's progress text is not parsed; each update just resets the same waiting
          // message.
          progressDialog.setMessage("Please wait while Processing");
        }

        public void onFailure(String message)
        {
          // Shows ffmpeg's failure text in a non-cancelable alert whose OK button closes the
          // activity.
          new  AlertDialog.Builder(VSlowMainActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setMessage(message)
              .setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
            {
              public void onClick(DialogInterface dialog, int which)
              {
                VSlowMainActivity.this.finish();
              }
            }).create().show();
        }

        public void onFinish()
        {
          progressDialog.dismiss();
          // The scanner gets the new file, the command's last argument.
          scanMediaFile(new File(cmd[cmd.length - 1]));
        }
      });
    }
    catch (FFmpegCommandAlreadyRunningException e)
    {
      // Only one command runs at a time; a second request is dropped with this toast, not queued.
      Toast.makeText(this, "Please wait, another file is still Processing...", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Needs videoPath set by onActivityResult and outputName set by the name dialog; an empty
   * videoPath leads to the redirect branch instead of a command.
   */
  private void runSlowMotion()
  {
    if(videoPath.length()!=0)
    {

      File slowFolder = new File(Environment
          .getExternalStorageDirectory().getAbsolutePath()
          + "/"
          + getResources().getString(
          R.string.video_slow_folder_name));
      // Creates the folder and any missing parents before ffmpeg writes into it.
      if (!slowFolder.exists())
      {
        slowFolder.mkdirs();

      }
      // -y lets ffmpeg overwrite a file with the same name; setpts=2.0*PTS doubles every frame
      // timestamp (a frame at 1.5 s now shows at 3.0 s) and atempo=0.5 halves audio speed, so a 10
      // s clip becomes 20 s with sound still in step.
      String outPath = slowFolder.getAbsolutePath() + "/" + outputName +  outputExtension;
      // halve the playback speed of both video and audio
      String[] cmdSlow = new String[]{"-y","-i",videoPath,"-filter_complex","[0:v]setpts=2.0*PTS[v];[0:a]atempo=0.5[a]","-map","[v]","-map","[a]",outPath};
      if (cmdSlow.length != 0)
        runFfmpegCommand(cmdSlow);
      else
        Toast.makeText(this, "Command length is 0", Toast.LENGTH_LONG)
            .show();


    }else{
        // With no path chosen, the user is sent back to MainActivity and this activity closes.
        Toast.makeText(this, "Please Select Video..", Toast.LENGTH_SHORT).show();
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }
  }

  /**
   * An unsupported device is reported either by a synchronous FFmpegNotSupportedException or by
   * the onFailure callback, and both lead to the same dialog, which closes the activity.
   */
  private void loadFfmpeg()
  {
    try {
      ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
        public void onFailure() {
          VSlowMainActivity.this.showUnsupportedDialog();
        }

      });
    }
    catch (FFmpegNotSupportedException e) {
      showUnsupportedDialog();
    }
  }

  private void showUnsupportedDialog()
  {
    new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Error")
        .setMessage("Unsupported Exception").setCancelable(false)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
        {
          public void onClick(DialogInterface dialog,
              int which)
          {
            VSlowMainActivity.this.finish();
          }
        }).create().show();
  }



  /**
   * Handles only the picker launched from onCreate (request code 101) with RESULT_OK; any other
   * result is ignored.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {

    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 101)
    {

      if (resultCode == RESULT_OK)
      {

        // The picked Uri is resolved to a path string, which becomes ffmpeg's -i input.
        Uri uri = data.getData();
        String selectedPath = UriPathResolver.getPath(getApplicationContext(), uri);
        Log.d("jdoe", "Video URI= "+selectedPath);
          AdManager.showInterstitial(getApplicationContext());
        Toast.makeText(this, ""+selectedPath, Toast.LENGTH_SHORT).show();
        File slowFolder = new File(Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/"
            + getResources().getString(
            R.string.video_slow_folder_name));
        if (!slowFolder.exists())
        {
          slowFolder.mkdirs();

        }

        // An empty resolved path sends the user back to MainActivity; a non-empty one is stored in
        // videoPath before the name prompt.
        if(selectedPath.length()==0){
          Toast.makeText(this, "Please select Video..", Toast.LENGTH_SHORT).show();
          Intent mainIntent = new Intent(this, MainActivity.class);
          startActivity(mainIntent);
          finish();
        }
        else {
          videoPath=selectedPath;
          if (videoPath != null) {
            new MaterialDialog.Builder(this).title("Enter Video Name")
                .icon(getResources().getDrawable(R.mipmap.ic_launcher))
                .input("Enter video name..", null, new MaterialDialog.InputCallback() {
                  public void onInput(MaterialDialog dialog, CharSequence input) {
                    // An empty name only shows a toast; the command starts once a non-empty name
                    // is stored in outputName.
                    if (input.length() != 0) {

                      outputName = input.toString();
                      runSlowMotion();
                    } else {
                      Toast.makeText(VSlowMainActivity.this, "Please Enter video-name...", Toast.LENGTH_SHORT).show();
                    }
                  }
                }).show();


          }

        }
      }//finish RESULT_OK
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vreverse_main);
    startButton = findViewById(R.id.btnStartReverse);
    ((VideoEditorApp)getApplication()).getSlowMotion().inject(this);
    // loadFfmpeg uses the ffmpeg field, so it must come after the inject call that fills it.
    loadFfmpeg();
    startButton.setOnClickListener( new View.OnClickListener()
    {

      @Override
      public void onClick(View view)
      {

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        // Request code 101 must match the check in onActivityResult.
        startActivityForResult(intent,
            101);
      }
    });



    // The dialog is not cancelable, so it cannot be closed while a command runs. Of the callbacks,
    // only onFinish() dismisses it.
    progressDialog = new ProgressDialog(this);
    progressDialog.setTitle(null);
    progressDialog.setCancelable(false);
  }

}
