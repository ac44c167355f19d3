/*
 * Converter counterpart of the other direct factories: inject assigns FFmpeg.getInstance to the
 * activity's field, and nothing is cached in the factory. The builder has no options and returns a
 * new factory on each build.
 */
package melvovia.edotor.allin.one.video_converter;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import melvovia.edotor.allin.one.VideoEditorApp;

/**
 * Hands the process's one ffmpeg instance, built from the application context, to the converter
 * activity.
 */
public final class VideoConverterFactory implements VideoConverterProcessor {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(V_ConverterMainActivity activity) {
        activity.ffmpeg = FFmpeg.getInstance(VideoEditorApp.getAppContext());
    }

    public static final class Builder {

        private Builder() {
        }

        public VideoConverterProcessor build() {
            return new VideoConverterFactory();
        }
    }
}
