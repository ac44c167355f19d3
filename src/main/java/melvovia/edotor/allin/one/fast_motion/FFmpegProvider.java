package melvovia.edotor.allin.one.fast_motion;

import melvovia.edotor.allin.one.VideoEditorApp;

public class FFmpegProvider {
	  com.github.hiteshsondhi88.libffmpeg.e getFFmpeg() {
	    // Passes the application context from VideoEditorApp, never an activity context.
	    return com.github.hiteshsondhi88.libffmpeg.e.a(VideoEditorApp.getAppContext());
	  }
}
