/*
 * Extracts the audio track of a picked video into an .mp3 file with ffmpeg. onCreate injects and
 * loads ffmpeg and wires the button to a content picker with request code 4. onActivityResult
 * resolves the result to a path in inputPath and calls promptAudioName, which shows an
 * interstitial, makes sure the output folder exists and asks for a file name. That name builds the
 * command, which runFfmpegCommand executes under a progress dialog before scanning the result when
 * it finishes.
 */
package melvovia.edotor.allin.one.v_to_audio;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import melvovia.edotor.allin.one.AdManager;
import melvovia.edotor.allin.one.VideoEditorApp;
import melvovia.edotor.allin.one.common.UriPathResolver;

import java.io.File;

public class V_To_AudioMainActivity extends AppCompatActivity
{

  private ProgressDialog progressDialog;

  ImageButton     selectButton;

  /**
   * Null until a video is picked; while it is null, promptAudioName shows an error dialog instead
   * of the name prompt.
   */
  String inputPath = null;
  String outputExtension = ".mp3";

  /**
   * Package-private so VToAudioMainActivityInjector, in the same package, can assign it; null
   * until onCreate's inject call.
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
          // Completion is ignored; the scan only makes the new audio file visible to media apps.
          public void onScanCompleted(String path, Uri uri)
          {

          }
        });
  }

  /**
   * Runs one command through the shared ffmpeg instance; progressDialog, built in onCreate, is
   * shown on start and hidden on finish.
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
          // ffmpeg's progress text is not parsed; each update rewrites the same message.
          progressDialog.setMessage("Please wait while Processing");
        }

        public void onFailure(String message)
        {
          // Non-cancelable alert with ffmpeg's failure text; its OK button closes the activity.
          new  AlertDialog.Builder(V_To_AudioMainActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setMessage(message)
              .setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
          {
            public void onClick(DialogInterface dialog, int which)
            {
              V_To_AudioMainActivity.this.finish();
            }
          }).create().show();
        }

        public void onFinish()
        {
          progressDialog.dismiss();
          // The scanner gets the written .mp3, the command's last argument.
          scanMediaFile(new File(cmd[cmd.length - 1]));
        }
      });
    }
    catch (FFmpegCommandAlreadyRunningException e)
    {
      // A request made while another command runs is dropped with this toast, not queued.
      Toast.makeText(this, "Please wait, another file is still Processing...", Toast.LENGTH_SHORT).show();
    }
  }


  /**
   * Either a synchronous FFmpegNotSupportedException or the onFailure callback reports an
   * unsupported device, and both show the dialog that closes the activity.
   */
  private void loadFfmpeg()
  {
    try {
      ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
        public void onFailure() {
          V_To_AudioMainActivity.this.showUnsupportedDialog();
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
            V_To_AudioMainActivity.this.finish();
          }
        }).create().show();
  }


  public void promptAudioName()
  {
    // output folder for the extracted audio
    final File audioFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.video_to_audio_folder_name));
    // The interstitial is shown on every call, before the folder and inputPath checks.
    AdManager.showInterstitial(getApplicationContext());
    // The folder and any missing parents are created up front so ffmpeg can write into it.
    if (!audioFolder.exists()) {
      audioFolder.mkdirs();

    }


    if (inputPath != null) {
      new MaterialDialog.Builder(this).title("Enter Audio Name").icon(getResources().getDrawable(R.mipmap.ic_launcher)).input("Enter Audio name..", null, new MaterialDialog.InputCallback()
      {
        public void onInput(MaterialDialog dialog, CharSequence input)
        {
          if (input.length() != 0)
          {
            // The typed text is used as is, e.g. name song gives .../song.mp3 in the audio folder;
            // in the command, -y overwrites a same-named file and -ab 256k sets the audio bitrate
            // to 256 kbit/s.
            String outputPath = audioFolder.getAbsolutePath() + "/" + input + outputExtension;
            // drop the video stream and keep only the audio
            String[] cmd = { "-y", "-i", inputPath, "-vn", "-ab", "256k", outputPath };

            if (cmd.length != 0) {
              runFfmpegCommand(cmd);
            } else {
              Toast.makeText(V_To_AudioMainActivity.this, "Command length is 0", Toast.LENGTH_LONG).show();
            }

          }
          else
          {
            // An empty name starts nothing and only shows this toast.
            Toast.makeText(V_To_AudioMainActivity.this, "Please Enter Audio-name...", Toast.LENGTH_SHORT).show();
          }

        }
      }).show();


    } else {

      new MaterialDialog.Builder(this).title("Oops...").icon(getResources().getDrawable(R.mipmap.ic_launcher)).content("Please select input Video.").positiveText(android.R.string.ok).show();
    }


  }


  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the picker launched from onCreate (request code 4) with RESULT_OK is handled.
    if (requestCode == 4) {

      if (resultCode == RESULT_OK) {

        final Uri uri = data.getData();
        String path = UriPathResolver.getPath(getApplicationContext(), uri);
        // Unlike the slow-motion screen, an empty resolved path closes this activity without a
        // message.
        if (path.length() == 0)
        {
          finish();
        }
        else
        {
          inputPath = path;
          promptAudioName();
        }
      }//finish RESULT_OK
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.v_to_audio_activity_main);

    ((VideoEditorApp)getApplication()).getVideoToAudio().inject(this);


    // loadFfmpeg uses the ffmpeg field, so it must follow the inject call that fills it.
    loadFfmpeg();


    // The dialog is not cancelable, so it cannot be closed mid-command. Of the callbacks, only
    // onFinish() dismisses it.
    progressDialog = new ProgressDialog(this);
    progressDialog.setTitle(null);
    progressDialog.setCancelable(false);
    selectButton = findViewById(R.id.btnSelectVideo);

    selectButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view){


        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        // Request code 4 must match the check in onActivityResult.
        startActivityForResult(intent,
            4);
      }
    });

  }

}
