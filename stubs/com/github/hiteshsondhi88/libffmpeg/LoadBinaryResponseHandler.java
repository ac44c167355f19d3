// Stand-in: the ffmpeg library's load-binary response handler under its full name.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler extends k {
}
