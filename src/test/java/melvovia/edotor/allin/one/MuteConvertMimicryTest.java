/*
 * Runs the mute, converter and mimicry tools from the main menu on a 2-second 160x120 test clip.
 * ffprobe and raw frames from the host's ffmpeg then check each output's streams, container,
 * length and mirroring.
 */
package melvovia.edotor.allin.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MuteConvertMimicryTest {

    /**
     * All three tools start from btnStartReverse. earlier first writes a placeholder at the output
     * path, so the stream and length checks pass only if the run replaced it.
     */
    private File runTool(int menuButton, File input, int folderName) {
        Activity screen = Screens.openFromMenu(menuButton);
        File out = Screens.earlier(screen, folderName, "out.mp4");
        screen.findViewById(R.id.btnStartReverse).performClick();
        Screens.pick(screen, input);
        Screens.name("out");
        return out;
    }

    @Test
    public void muteDropsTheAudioAndCopiesTheVideo() {
        File out = runTool(R.id.btnMuteVideo, Screens.clip("in.mp4", 2), R.string.video_mute_folder_name);
        assertEquals("video", Screens.streams(out));
        assertEquals(2.0, Screens.duration(out), 0.2);
    }

    @Test
    public void converterTurnsAnotherContainerIntoMp4() {
        File out = runTool(R.id.btnVideoConverter, Screens.clip("in.mkv", 2), R.string.video_converter_folder_name);
        // ffprobe reports the container as a comma list of format names, so the check only needs
        // mp4 to appear in it.
        assertTrue(Screens.run("ffprobe", "-show_entries", "format=format_name", "-of", "csv=p=0", out.getPath()).contains("mp4"));
        assertEquals(2.0, Screens.duration(out), 0.2);
    }

    @Test
    public void mimicryMirrorsTheLeftHalfAndKeepsSizeAndAudio() {
        File out = runTool(R.id.btnVideoMimicry, Screens.clip("in.mp4", 2), R.string.video_mimicry_folder_name);
        // The output keeps the input's 160x120 size.
        assertEquals("160,120", Screens.run("ffprobe", "-select_streams", "v", "-show_entries", "stream=width,height", "-of", "csv=p=0", out.getPath()));
        assertEquals("video,audio", Screens.streams(out));
        // The null filter keeps the whole frame, so rgb holds 160*120*3 = 57600 bytes.
        byte[] rgb = Screens.frame(out, false, "null");
        long difference = 0;
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 80; x++) {
                for (int c = 0; c < 3; c++) {
                    // Compares pixel x in the left half with its mirror 159-x in the same row,
                    // summing per-channel absolute differences. Byte index is (y*160+x)*3+c; for
                    // example, x=0 is paired with x=159.
                    difference += Math.abs((rgb[(y * 160 + x) * 3 + c] & 0xff) - (rgb[(y * 160 + 159 - x) * 3 + c] & 0xff));
                }
            }
        }
        // Over 120*80*3 = 28800 samples, the mean difference must stay under 6, which allows for
        // compression noise.
        assertTrue("mean difference " + difference / (120 * 80 * 3.0), difference / (120 * 80 * 3.0) < 6);
    }
}
