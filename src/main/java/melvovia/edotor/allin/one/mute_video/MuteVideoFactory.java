/*
 * Sets the mute activity's ffmpeg field from FFmpeg.getInstance each time inject runs. The factory
 * keeps no state and the builder takes no options, so every build returns an equal new factory.
 */
package melvovia.edotor.allin.one.mute_video;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import melvovia.edotor.allin.one.VideoEditorApp;

/**
 * Hands the process's one ffmpeg instance, built from the application context, to the mute-video
 * activity.
 */
public final class MuteVideoFactory implements MuteVideoProcessor {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MuteVideoMainActivity activity) {
        activity.ffmpeg = FFmpeg.getInstance(VideoEditorApp.getAppContext());
    }

    public static final class Builder {

        private Builder() {
        }

        public MuteVideoProcessor build() {
            return new MuteVideoFactory();
        }
    }
}
