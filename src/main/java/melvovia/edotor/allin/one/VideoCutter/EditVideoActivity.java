/*
 * Cuts a clip out of a video handed in by another screen: the path comes from the intent extra
 * instead of a pick, two fields give the range in seconds, and the Cut button checks them before
 * the shared naming dialog runs ffmpeg. cut stores the checked bounds as strings in start and end
 * before calling askNameAndRun, and command reads them later, so the name dialog must never open
 * before those fields are set.
 */
package melvovia.edotor.allin.one.VideoCutter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import melvovia.edotor.allin.one.MainActivity;
import melvovia.edotor.allin.one.VideoEditorApp;
import melvovia.edotor.allin.one.common.FfmpegToolActivity;

/**
 * Cuts the video at the "videopath" extra between a start and an end given in seconds, into the
 * my-video folder.
 */
public class EditVideoActivity extends FfmpegToolActivity {

    EditText startText, endText;
    private String start, end;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video);
        ((VideoEditorApp) getApplication()).getVideoCutter().inject(this);
        // Runs after the inject call above, because loadFfmpeg uses the ffmpeg field that call
        // sets.
        loadFfmpeg();
        String path = getIntent().getStringExtra("videopath");
        // An absent extra becomes "", the same marker that cut tests for.
        videoPath = path == null ? "" : path;
        startText = findViewById(R.id.etStart);
        endText = findViewById(R.id.etEnd);
        findViewById(R.id.btnCut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cut();
            }
        });
    }

    /**
     * A missing path sends the user back to the main screen; an end that is not after the start
     * only shows a toast.
     */
    void cut() {
        if (videoPath.length() == 0) {
            Toast.makeText(this, "Please Select Video..", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        double from, to;
        try {
            from = Double.parseDouble(startText.getText().toString());
            to = Double.parseDouble(endText.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please Enter start and end in seconds", Toast.LENGTH_SHORT).show();
            return;
        }
        // A start of 5 and an end of 5 fail; a start of 2.5 and an end of 10 pass.
        if (from < 0 || to <= from) {
            Toast.makeText(this, "End must be after start", Toast.LENGTH_SHORT).show();
            return;
        }
        // Concatenation gives the double's text, so 3 becomes "3.0", which ffmpeg reads as
        // seconds.
        start = "" + from;
        end = "" + to;
        askNameAndRun();
    }

    @Override
    protected int folderNameRes() {
        return R.string.my_video_folder_name;
    }

    /**
     * Seeking on the output side re-encodes from the exact start, not from the key frame before it.
     */
    @Override
    protected String[] command(String outputPath) {
        return new String[]{"-y", "-i", videoPath, "-ss", start, "-to", end, outputPath};
    }
}
