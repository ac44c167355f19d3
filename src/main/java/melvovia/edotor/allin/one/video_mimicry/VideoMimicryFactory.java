/*
 * Mimicry counterpart of the direct factories: inject writes FFmpeg.getInstance into the
 * activity's field with no provider or cache. The builder has no options and makes a new factory
 * on every build.
 */
package melvovia.edotor.allin.one.video_mimicry;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import melvovia.edotor.allin.one.VideoEditorApp;

/**
 * Hands the process's one ffmpeg instance, built from the application context, to the mimicry
 * activity.
 */
public final class VideoMimicryFactory implements VideoMimicryProcessor {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(VideoMimicryMainActivity activity) {
        activity.ffmpeg = FFmpeg.getInstance(VideoEditorApp.getAppContext());
    }

    public static final class Builder {

        private Builder() {
        }

        public VideoMimicryProcessor build() {
            return new VideoMimicryFactory();
        }
    }
}
