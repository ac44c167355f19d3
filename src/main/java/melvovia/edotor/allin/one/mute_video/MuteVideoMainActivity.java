/*
 * Strips the audio from one picked video; the base class does the pick, the naming and the run.
 */
package melvovia.edotor.allin.one.mute_video;

import android.os.Bundle;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import melvovia.edotor.allin.one.VideoEditorApp;
import melvovia.edotor.allin.one.common.FfmpegToolActivity;

/**
 * Screen that picks one video and writes a copy without its audio into the mute folder.
 */
public class MuteVideoMainActivity extends FfmpegToolActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((VideoEditorApp) getApplication()).getMuteVideo().inject(this);
        // Comes after inject, because setUp loads ffmpeg through the field that inject sets.
        setUp("video/*", false);
    }

    @Override
    protected int folderNameRes() {
        return R.string.video_mute_folder_name;
    }

    /**
     * The video stream is copied as it is and "-an" leaves every audio stream out.
     */
    @Override
    protected String[] command(String outputPath) {
        // Copying means the video is not re-encoded, so quality and frame timing stay as they are
        // in the source.
        return new String[]{"-y", "-i", videoPath, "-c:v", "copy", "-an", outputPath};
    }
}
