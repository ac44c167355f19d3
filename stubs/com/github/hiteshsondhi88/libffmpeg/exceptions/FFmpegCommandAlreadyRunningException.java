// Stand-in: the ffmpeg library's command-already-running exception under its full name.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends com.github.hiteshsondhi88.libffmpeg.a.a_2 {
    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
