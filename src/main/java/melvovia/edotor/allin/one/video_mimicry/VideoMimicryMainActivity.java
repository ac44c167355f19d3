/*
 * Mirrors the left half of one picked video onto its right half, using the base class's pick, name
 * and run flow.
 */
package melvovia.edotor.allin.one.video_mimicry;

import android.os.Bundle;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import melvovia.edotor.allin.one.VideoEditorApp;
import melvovia.edotor.allin.one.common.FfmpegToolActivity;

/**
 * Screen that picks one video and writes a copy whose right half mirrors its left half.
 */
public class VideoMimicryMainActivity extends FfmpegToolActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((VideoEditorApp) getApplication()).getVideoMimicry().inject(this);
        // Follows inject so that loadFfmpeg sees the ffmpeg field.
        setUp("video/*", false);
    }

    @Override
    protected int folderNameRes() {
        return R.string.video_mimicry_folder_name;
    }

    /**
     * The left half is cropped, flipped and laid over the right edge, so the frame keeps its size;
     * the audio is kept.
     */
    @Override
    protected String[] command(String outputPath) {
        // For a 1280x720 frame, the crop is 640x720 from the top-left corner. It is then flipped
        // and placed at x = 1280 - 640 = 640, y = 0.
        return new String[]{"-y", "-i", videoPath, "-vf", "split[main][copy];[copy]crop=iw/2:ih:0:0,hflip[mirror];[main][mirror]overlay=W-w:0", outputPath};
    }
}
