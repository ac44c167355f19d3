/*
 * Implemented here by MovieMakerFactory, which sets the ffmpeg field directly.
 */
package melvovia.edotor.allin.one.movie_maker;

/**
 * Fills the movie-maker activity's injected fields. onCreate calls it before loadFfmpeg.
 */
public interface MovieMakerProcessor {

    void inject(Movie_MakerMainActivity activity);
}
