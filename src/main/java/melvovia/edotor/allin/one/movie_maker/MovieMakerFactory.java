/*
 * Sets the movie-maker activity's ffmpeg field straight from FFmpeg.getInstance on each inject.
 * Nothing is cached here and the builder holds no settings, so build always yields a new factory
 * with no state.
 */
package melvovia.edotor.allin.one.movie_maker;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import melvovia.edotor.allin.one.VideoEditorApp;

/**
 * Hands the process's one ffmpeg instance, built from the application context, to the movie-maker
 * activity.
 */
public final class MovieMakerFactory implements MovieMakerProcessor {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(Movie_MakerMainActivity activity) {
        activity.ffmpeg = FFmpeg.getInstance(VideoEditorApp.getAppContext());
    }

    public static final class Builder {

        private Builder() {
        }

        public MovieMakerProcessor build() {
            return new MovieMakerFactory();
        }
    }
}
