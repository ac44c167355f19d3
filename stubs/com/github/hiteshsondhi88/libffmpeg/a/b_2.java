// Stand-in for the ffmpeg library's not-supported exception.
package com.github.hiteshsondhi88.libffmpeg.a;

public class b_2 extends Exception {
}
