// Stand-in for the ffmpeg library: runs Debian's ffmpeg program with the given arguments in a
// process of its own on a background thread and reports to the handler on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    FFmpeg() {
    }

    public static FFmpeg getInstance(Context context) {
        return e.a(context);
    }

    /** Reports c() when no ffmpeg program can be run. */
    public void loadBinary(k handler) throws FFmpegNotSupportedException {
        try {
            new ProcessBuilder("ffmpeg", "-version").redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
        } catch (IOException | InterruptedException ex) {
            handler.c();
        }
    }

    public synchronized void execute(final String[] cmd, final d handler)
            throws FFmpegCommandAlreadyRunningException {
        if (running) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        }
        running = true;
        handler.a();
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder output = new StringBuilder();
                int exitCode = -1;
                try {
                    List<String> command = new ArrayList<>();
                    command.add("ffmpeg");
                    command.addAll(Arrays.asList(cmd));
                    Process process = new ProcessBuilder(command).redirectErrorStream(true)
                            .redirectInput(new File("/dev/null")).start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    for (String line; (line = reader.readLine()) != null; ) {
                        output.append(line).append('\n');
                        final String progress = line;
                        post(new Runnable() {
                            public void run() {
                                handler.b(progress);
                            }
                        });
                    }
                    exitCode = process.waitFor();
                } catch (IOException | InterruptedException ex) {
                    output.append(ex);
                }
                final String result = output.toString();
                final boolean success = exitCode == 0;
                running = false;
                post(new Runnable() {
                    public void run() {
                        if (success) {
                            handler.a(result);
                        } else {
                            handler.c(result);
                        }
                        handler.b();
                    }
                });
            }
        }).start();
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
