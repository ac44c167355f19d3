/*
 * Starts each tool from the main menu and feeds it a clip or tones made by the host's ffmpeg. It
 * then checks the output length or streams, the mixer's refusal to overwrite, and the handling of
 * an empty name and of a failing command.
 */
package melvovia.edotor.allin.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The reverse, slow, fast, video-to-audio and mixer screens, each from the main menu to its file. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    /**
     * startButton varies because video-to-audio starts from btnSelectVideo; ext sets both the
     * placeholder and the expected output name.
     */
    private File runVideoTool(int menuButton, int startButton, int folderName, String ext) {
        Activity screen = Screens.openFromMenu(menuButton);
        File out = Screens.earlier(screen, folderName, "out" + ext);
        screen.findViewById(startButton).performClick();
        Screens.pick(screen, Screens.clip("in.mp4", 2));
        Screens.name("out");
        return out;
    }

    @Test
    public void reverseKeepsTheLength() {
        File out = runVideoTool(R.id.btnReverseVideo, R.id.btnStartReverse, R.string.video_reverse_folder_name, ".mp4");
        // Reversing a 2-second clip keeps it at 2.0 s.
        assertEquals(2.0, Screens.duration(out), 0.2);
    }

    @Test
    public void slowMotionDoublesTheLength() {
        File out = runVideoTool(R.id.btnVideoSlowMotion, R.id.btnStartReverse, R.string.video_slow_folder_name, ".mp4");
        // Slow motion turns the 2-second clip into 4.0 s, within 0.3.
        assertEquals(4.0, Screens.duration(out), 0.3);
    }

    @Test
    public void fastMotionHalvesTheLength() {
        File out = runVideoTool(R.id.btnVideoFastMotion, R.id.btnStartReverse, R.string.video_fast_folder_name, ".mp4");
        // Fast motion turns the 2-second clip into 1.0 s.
        assertEquals(1.0, Screens.duration(out), 0.2);
    }

    @Test
    public void videoToAudioKeepsOnlyTheAudio() {
        File out = runVideoTool(R.id.btnVideoToAudio, R.id.btnSelectVideo, R.string.video_to_audio_folder_name, ".mp3");
        // The mp3 must hold a single audio stream.
        assertEquals("audio", Screens.streams(out));
    }

    private File tone(String name, int seconds) {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // A sine tone of the given length, encoded according to the file's extension.
        Screens.run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=duration=" + seconds, file.getPath());
        return file;
    }

    private void tap(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // Gives 500 ms of looper time for anything the click posted.
        Screens.idle(500);
    }

    private CharSequence latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
    }

    @Test
    public void mixerMixesToTheShorterInputAndNeverOverwrites() {
        Activity screen = Screens.openFromMenu(R.id.btnRingtoneMixer);
        tap(screen, R.id.btnMix);
        // Mixing before any input is picked shows an alert instead of asking for a name.
        assertEquals("Please select input audio.", latestMessage());

        // Each music button issues its own picker request, which the following pick answers.
        tap(screen, R.id.btnMusic1);
        Screens.pick(screen, tone("a.mp3", 3));
        tap(screen, R.id.btnMusic2);
        Screens.pick(screen, tone("b.mp3", 2));
        tap(screen, R.id.btnMix);
        // Inputs of 3 s and 2 s mix to 2.0 s, the length of the shorter one.
        Screens.name("mix");
        File out = new File(Screens.folder(screen, R.string.my_audio_folder_name), "mix.mp3");
        assertEquals(2.0, Screens.duration(out), 0.2);

        // A second mix under the same name shows an alert, and the unchanged lastModified proves
        // the file was not rewritten.
        long written = out.lastModified();
        tap(screen, R.id.btnMix);
        Screens.name("mix");
        assertEquals("File exist with same name.", latestMessage());
        assertEquals(written, out.lastModified());
    }

    @Test
    public void emptyNameRunsNothingAndARejectedCommandClosesTheScreen() throws Exception {
        Activity screen = Screens.openFromMenu(R.id.btnReverseVideo);
        File notVideo = new File(Environment.getExternalStorageDirectory(), "notes.mp4");
        java.nio.file.Files.writeString(notVideo.toPath(), "not a video");
        screen.findViewById(R.id.btnStartReverse).performClick();
        Screens.pick(screen, notVideo);
        // An empty name only raises a toast, and the empty folder shows nothing was written.
        Screens.name("");
        assertEquals("Please Enter video-name...", ShadowToast.getTextOfLatestToast());
        File folder = Screens.folder(screen, R.string.video_reverse_folder_name);
        assertEquals(0, folder.list().length);

        screen.findViewById(R.id.btnStartReverse).performClick();
        Screens.pick(screen, notVideo);
        // The non-video input makes the command fail. A failure alert shows and the screen stays
        // open until OK is tapped, which finishes it.
        Screens.name("bad");
        AlertDialog failure = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(failure.isShowing());
        assertFalse(screen.isFinishing());
        failure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        assertTrue(screen.isFinishing());
    }
}
