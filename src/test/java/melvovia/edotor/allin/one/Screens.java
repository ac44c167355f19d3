/*
 * Helpers shared by the tool tests. They start screens from the menu, answer picker requests and
 * fill in the name dialog, and wait on both the paused main looper and real time while ffmpeg
 * works. They also run the host's ffmpeg and ffprobe to make inputs and inspect outputs. A tool
 * run goes openFromMenu, earlier, a start click, pick, then name, and the output is then checked
 * with duration, streams or frame.
 */
package melvovia.edotor.allin.one;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Drives the app as a user would: the main menu, pickers, the name dialog, and ffmpeg's work. */
public class Screens {

    public static void idle(long millis) {
        // Advances the paused main looper's clock by the given time, running the tasks that fall
        // due; idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the main menu, taps a tool's button and starts the screen it opens after the flip. */
    public static Activity openFromMenu(int buttonId) {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(buttonId).performClick();
        // 1000 ms of looper time covers the flip that MainActivityTest shows to be finished within
        // 600 ms.
        idle(1000);
        return start(shadowOf(menu).getNextStartedActivity());
    }

    public static Activity start(Intent intent) {
        try {
            // Builds the activity named by the intent's component and passes the intent along, so
            // its extras reach onCreate.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the screen's last picker request with the given files. */
    public static void pick(Activity screen, File... files) {
        // Takes the next recorded startActivityForResult. A screen must have issued a new request
        // before each call, or there is no intent to answer.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        // One file goes into the data Uri. Two or more go into ClipData, where the first item
        // creates it and the rest are appended. No files leaves an empty result.
        if (files.length == 1) {
            result.setData(Uri.fromFile(files[0]));
        }
        for (int i = 0; files.length > 1 && i < files.length; i++) {
            ClipData.Item item = new ClipData.Item(Uri.fromFile(files[i]));
            if (i == 0) {
                result.setClipData(new ClipData("photos", new String[]{"image/png"}, item));
            } else {
                result.getClipData().addItem(item);
            }
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
    }

    /** Types the name into the name dialog, taps OK and waits for ffmpeg's progress to close. */
    public static void name(String name) {
        // Relies on the name dialog being the latest AlertDialog and holding an EditText with
        // android.R.id.input.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.input)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // The dialog shown after OK is taken to be the progress dialog. If no new dialog appeared,
        // it equals the name dialog and the loop is skipped.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Alternates 100 ms of looper time with a 100 ms real sleep, so work outside the looper
        // can progress. It stops after 600 rounds, about a minute of real time.
        for (int i = 0; i < 600 && progress != dialog && progress.isShowing(); i++) {
            idle(100);
            sleep(100);
        }
        // A last step of looper time runs callbacks posted as the progress closed.
        idle(100);
    }

    public static File folder(Activity screen, int folderNameRes) {
        return new File(Environment.getExternalStorageDirectory(), screen.getString(folderNameRes));
    }

    /** The output file, left by an earlier run under the same name, which the next run replaces. */
    public static File earlier(Activity screen, int folderNameRes, String name) {
        File file = new File(folder(screen, folderNameRes), name);
        // Creates the output folder so the placeholder can be written before the app runs.
        file.getParentFile().mkdirs();
        try {
            java.nio.file.Files.writeString(file.toPath(), "an earlier run");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Runs ffmpeg (or ffprobe) and returns what it printed; it must succeed. */
    public static String run(String... cmd) {
        try {
            List<String> command = new ArrayList<>(Arrays.asList(cmd));
            // Inserts -v error right after the program name, so only errors are printed and
            // ffprobe output holds just the requested values.
            command.add(1, "-v");
            command.add(2, "error");
            // stderr is merged into stdout, so any failure text ends up in the assertion message.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // All output is read before waitFor, so a full pipe cannot block the process.
            String out = new String(process.getInputStream().readAllBytes());
            assertTrue(out, process.waitFor() == 0);
            return out.trim();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A test clip of video and sine audio. */
    public static File clip(String name, int seconds) {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // A 160x120 test pattern at 10 fps and a sine tone, both of the given length; -shortest
        // ends the file with the shorter input.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=160x120:rate=10",
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-shortest", file.getPath());
        return file;
    }

    public static double duration(File file) {
        return Double.parseDouble(run("ffprobe", "-show_entries", "format=duration", "-of", "csv=p=0", file.getPath()));
    }

    /** The stream types in the file, e.g. "video,audio". */
    public static String streams(File file) {
        // csv=p=0 prints one codec_type per line in stream order, and joining the lines with
        // commas gives, for example, video,audio.
        return run("ffprobe", "-show_entries", "stream=codec_type", "-of", "csv=p=0", file.getPath()).replace("\n", ",");
    }

    /** One decoded frame as RGB bytes: the first, or with last set the last, after the filter. */
    public static byte[] frame(File video, boolean last, String filter) {
        File raw = new File(video.getParent(), "frame.rgb");
        // -sseof -0.3 seeks to 0.3 s before the end to get the last frame, while -ss 0 gets the
        // first. -y overwrites the shared frame.rgb next to the video.
        run("ffmpeg", "-y", last ? "-sseof" : "-ss", last ? "-0.3" : "0", "-i", video.getPath(), "-frames:v", "1", "-vf", filter,
                "-f", "rawvideo", "-pix_fmt", "rgb24", raw.getPath());
        try {
            return java.nio.file.Files.readAllBytes(raw.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt is turned into a failure.
            throw new AssertionError(e);
        }
    }
}
