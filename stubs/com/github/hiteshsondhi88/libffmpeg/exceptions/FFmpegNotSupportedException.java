// Stand-in: the ffmpeg library's not-supported exception under its full name.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends com.github.hiteshsondhi88.libffmpeg.a.b_2 {
}
