/*
 * Declares a single hook that receives the mimicry activity and sets its fields.
 */
package melvovia.edotor.allin.one.video_mimicry;

/**
 * Fills the mimicry activity's injected fields. onCreate calls it before loadFfmpeg.
 */
public interface VideoMimicryProcessor {

    void inject(VideoMimicryMainActivity activity);
}
