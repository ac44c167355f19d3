// Stand-in: the ffmpeg library's FFmpeg under its shortened name; one instance per process.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

public class e extends FFmpeg {
    private static e instance;

    public static synchronized e a(Context context) {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    /** Executes a command. */
    public void a(String[] cmd, d handler) throws com.github.hiteshsondhi88.libffmpeg.a.a_2 {
        execute(cmd, handler);
    }

    /** Loads the binary. */
    public void a(k handler) throws com.github.hiteshsondhi88.libffmpeg.a.b_2 {
        loadBinary(handler);
    }
}
