/*
 * Implemented here by SlowMotionFactory, which forwards to a members injector.
 */
package melvovia.edotor.allin.one.slow_motion;

/**
 * Fills the activity's injected fields. onCreate calls it before loading ffmpeg.
 */
public interface SlowMotionProcessor {

    void inject(VSlowMainActivity activity);
}
