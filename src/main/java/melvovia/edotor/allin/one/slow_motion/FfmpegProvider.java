package melvovia.edotor.allin.one.slow_motion;

import melvovia.edotor.allin.one.VideoEditorApp;

public  class FfmpegProvider {

    /**
     * Returns the library's shared instance, tied to the application context.
     */
    com.github.hiteshsondhi88.libffmpeg.FFmpeg getFfmpeg(){
        return com.github.hiteshsondhi88.libffmpeg.FFmpeg.getInstance(VideoEditorApp.getAppContext());
    }
}
