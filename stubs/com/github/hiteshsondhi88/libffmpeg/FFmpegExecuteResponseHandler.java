// Stand-in for the ffmpeg library's execute response handler.
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegExecuteResponseHandler {
    void onStart();

    /** Succeeded, with ffmpeg's output. */
    void onSuccess(String output);

    /** One line of progress. */
    void onProgress(String line);

    /** Failed, with ffmpeg's output. */
    void onFailure(String output);

    void onFinish();
}
