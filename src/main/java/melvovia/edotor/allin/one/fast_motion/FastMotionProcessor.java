/*
 * Implemented here by FastMotionFactory, which forwards to a members injector.
 */
package melvovia.edotor.allin.one.fast_motion;

/**
 * Fills the activity's injected fields. onCreate calls it before loading ffmpeg.
 */
public interface FastMotionProcessor {

    void inject(VFastMainActivity activity);
}
