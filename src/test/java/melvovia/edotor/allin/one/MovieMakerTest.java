/*
 * Runs the movie maker from the main menu using PNG photos made by the host's ffmpeg. It checks
 * the movie's length and the colours of its first and last frames, and that an empty pick writes
 * nothing.
 */
package melvovia.edotor.allin.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MovieMakerTest {

    private File photo(String colour, String size) {
        File file = new File(Environment.getExternalStorageDirectory(), colour + ".png");
        // The lavfi colour source at the given size, with -frames:v 1, writes one PNG. The three
        // sizes differ, so the movie must accept mixed photo sizes.
        Screens.run("ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=" + colour + ":s=" + size, "-frames:v", "1", file.getPath());
        return file;
    }

    private void assertColour(int[] expected, byte[] rgb) {
        for (int c = 0; c < 3; c++) {
            // Masking with 0xff reads the signed byte as 0 to 255. The tolerance of 24 absorbs
            // colour shifts from encoding.
            assertEquals(expected[c], rgb[c] & 0xff, 24);
        }
    }

    @Test
    public void threePhotosMakeAMovieOfThreePhotoTimesInThePickedOrder() {
        Activity screen = Screens.openFromMenu(R.id.btnMovieMaker);
        File out = Screens.earlier(screen, R.string.MM_my_video_folder_name, "movie.mp4");
        screen.findViewById(R.id.btnStartReverse).performClick();
        Screens.pick(screen, photo("red", "320x240"), photo("lime", "200x300"), photo("blue", "640x480"));
        Screens.name("movie");
        // Each photo lasts 2 seconds, so three photos give 6.0 s within 0.2.
        assertEquals(3 * 2.0, Screens.duration(out), 0.2);
        // crop=20:20 takes a centre patch and scale=1:1 shrinks it to a single pixel of 3 bytes.
        // Red first and blue last show that the picked order is kept.
        assertColour(new int[]{255, 0, 0}, Screens.frame(out, false, "crop=20:20,scale=1:1"));
        assertColour(new int[]{0, 0, 255}, Screens.frame(out, true, "crop=20:20,scale=1:1"));
    }

    @Test
    public void aPickWithNoPhotoRunsNothing() {
        Activity screen = Screens.openFromMenu(R.id.btnMovieMaker);
        screen.findViewById(R.id.btnStartReverse).performClick();
        // With no files, the picker answers with an empty result intent.
        Screens.pick(screen);
        assertEquals("Please Select Photos..", ShadowToast.getTextOfLatestToast());
        File folder = Screens.folder(screen, R.string.MM_my_video_folder_name);
        // A missing folder and an empty folder both mean no output was written.
        assertTrue(!folder.exists() || folder.list().length == 0);
    }
}
