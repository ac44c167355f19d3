/*
 * Implemented here by MuteVideoFactory, which sets the ffmpeg field directly.
 */
package melvovia.edotor.allin.one.mute_video;

/**
 * Fills the mute-video activity's injected fields. onCreate calls it before loadFfmpeg.
 */
public interface MuteVideoProcessor {

    void inject(MuteVideoMainActivity activity);
}
