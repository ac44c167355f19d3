/*
 * Single-method contract; VideoCutterFactory is its implementation here.
 */
package melvovia.edotor.allin.one.VideoCutter;

/**
 * Fills the cutting activity's injected fields. onCreate calls it before loadFfmpeg.
 */
public interface VideoCutterProcessor {

    void inject(EditVideoActivity activity);
}
