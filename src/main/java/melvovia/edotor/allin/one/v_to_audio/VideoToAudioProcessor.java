/*
 * Implemented here by VideoToAudioFactory, which forwards to a members injector.
 */
package melvovia.edotor.allin.one.v_to_audio;

/**
 * Fills the activity's injected fields. onCreate calls it before loading ffmpeg.
 */
public interface VideoToAudioProcessor {

    void inject(V_To_AudioMainActivity activity);
}
