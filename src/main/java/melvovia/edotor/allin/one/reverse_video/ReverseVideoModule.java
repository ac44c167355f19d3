/*
 * Supplies the FFmpeg object for the reverse-video screen from FFmpeg.getInstance and
 * VideoEditorApp.getAppContext().
 */
package melvovia.edotor.allin.one.reverse_video;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import melvovia.edotor.allin.one.VideoEditorApp;

public class ReverseVideoModule {

    FFmpeg provideFfmpeg(){
        return FFmpeg.getInstance(VideoEditorApp.getAppContext());

    }
}
