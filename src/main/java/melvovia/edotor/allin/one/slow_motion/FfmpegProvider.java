/*
 * Returns the ffmpeg library instance bound to the application context for the slow-motion
 * feature.
 */
package melvovia.edotor.allin.one.slow_motion;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import melvovia.edotor.allin.one.VideoEditorApp;

public  class FfmpegProvider {

    FFmpeg getFfmpeg(){
        return FFmpeg.getInstance(VideoEditorApp.getAppContext());
    }
}
