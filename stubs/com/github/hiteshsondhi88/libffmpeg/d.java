// Stand-in for the ffmpeg library's execute response handler.
package com.github.hiteshsondhi88.libffmpeg;

public interface d {
    /** Started. */
    void a();

    /** Succeeded, with ffmpeg's output. */
    void a(String output);

    /** One line of progress. */
    void b(String line);

    /** Failed, with ffmpeg's output. */
    void c(String output);

    /** Finished. */
    void b();
}
