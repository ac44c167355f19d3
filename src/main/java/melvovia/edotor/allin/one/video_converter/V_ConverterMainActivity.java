/*
 * Converts one picked video to MP4 through the base class's pick, name and run flow.
 */
package melvovia.edotor.allin.one.video_converter;

import android.os.Bundle;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import melvovia.edotor.allin.one.VideoEditorApp;
import melvovia.edotor.allin.one.common.FfmpegToolActivity;

/**
 * Screen that picks one video in any format that ffmpeg reads and converts it to MP4 in the
 * converter folder.
 */
public class V_ConverterMainActivity extends FfmpegToolActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((VideoEditorApp) getApplication()).getVideoConverter().inject(this);
        // Must follow inject, because setUp loads ffmpeg from the injected field.
        setUp("video/*", false);
    }

    @Override
    protected int folderNameRes() {
        return R.string.video_converter_folder_name;
    }

    /**
     * The ".mp4" extension of the output picks the container and its default codecs.
     */
    @Override
    protected String[] command(String outputPath) {
        // With no codec options ffmpeg re-encodes, so even an MP4 input is decoded and encoded
        // again.
        return new String[]{"-y", "-i", videoPath, outputPath};
    }
}
