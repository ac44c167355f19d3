/*
 * Unlike its siblings, its one method is named injectMembers; ReverseVideoFactory implements it.
 */
package melvovia.edotor.allin.one.reverse_video;

/**
 * Fills the activity's injected fields. onCreate calls it before loading ffmpeg.
 */
public interface ReverseVideoProcessor {

    void injectMembers(VReverseMainActivity activity);
}
