// Stand-in for the ffmpeg library's load-binary response handler.
package com.github.hiteshsondhi88.libffmpeg;

/**
 * Has only onFailure, where the library's handler also has onStart, onSuccess and onFinish.
 */
public class LoadBinaryResponseHandler {
    /** The binary cannot be run. */
    public void onFailure() {
    }
}
