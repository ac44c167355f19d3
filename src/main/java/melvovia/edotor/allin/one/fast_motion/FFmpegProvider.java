/*
 * Supplies the FFmpeg library's getInstance object, built on the application context.
 */
package melvovia.edotor.allin.one.fast_motion;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import melvovia.edotor.allin.one.VideoEditorApp;

public class FFmpegProvider {
	  FFmpeg getFFmpeg() {
	    return FFmpeg.getInstance(VideoEditorApp.getAppContext());
	  }
}
