/*
 * Implemented here by VideoConverterFactory, which sets the ffmpeg field directly.
 */
package melvovia.edotor.allin.one.video_converter;

/**
 * Fills the converter activity's injected fields. onCreate calls it before loadFfmpeg.
 */
public interface VideoConverterProcessor {

    void inject(V_ConverterMainActivity activity);
}
