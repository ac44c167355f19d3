/*
 * Supplies the FFmpeg object for the ringtone mixer from FFmpeg.getInstance with
 * VideoEditorApp.getAppContext().
 */
package melvovia.edotor.allin.one.ringtone_mixer;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import melvovia.edotor.allin.one.VideoEditorApp;

public class RingtoneModule {

    FFmpeg provideFfmpeg() {
        return FFmpeg.getInstance(VideoEditorApp.getAppContext());
    }

}
