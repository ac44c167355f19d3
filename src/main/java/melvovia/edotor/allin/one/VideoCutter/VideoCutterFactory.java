/*
 * Gives the cutter activity its ffmpeg by setting the field directly, with no module or cached
 * provider in between. The builder carries no settings, so every build returns a fresh factory
 * with no state.
 */
package melvovia.edotor.allin.one.VideoCutter;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import melvovia.edotor.allin.one.VideoEditorApp;

/**
 * Hands the process's one ffmpeg instance, built from the application context, to the cutting
 * activity.
 */
public final class VideoCutterFactory implements VideoCutterProcessor {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(EditVideoActivity activity) {
        activity.ffmpeg = FFmpeg.getInstance(VideoEditorApp.getAppContext());
    }

    public static final class Builder {

        private Builder() {
        }

        public VideoCutterProcessor build() {
            return new VideoCutterFactory();
        }
    }
}
