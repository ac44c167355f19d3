/*
 * Checks the saved-files screen. Two files are placed in the RingtoneMixer folder, and the spinner
 * selects that folder. Each row's buttons must play, share and delete its file. Changing the
 * selection reloads the list, and an empty folder shows a toast.
 */
package melvovia.edotor.allin.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyFileActivityTest {

    @Test
    public void foldersListTheirFilesToPlayShareAndDelete() throws Exception {
        // The app reads this folder under external storage, so the files are created on disk
        // before the activity starts.
        File mixes = new File(Environment.getExternalStorageDirectory(), "RingtoneMixer");
        mixes.mkdirs();
        File song = new File(mixes, "song.mp3");
        song.createNewFile();
        new File(mixes, "other.mp3").createNewFile();

        MyFileActivity screen = Robolectric.buildActivity(MyFileActivity.class).setup().get();
        Spinner spinner = screen.findViewById(R.id.folderSpinner);
        // The spinner lists ten folders. The folder shown at startup is empty, so setup already
        // raises the empty toast.
        assertEquals(10, spinner.getCount());
        assertEquals("There is no file", ShadowToast.getTextOfLatestToast());

        // The test relies on index 5 listing the RingtoneMixer folder. Passing false skips the
        // selection animation, and idle then lets the list rebind.
        spinner.setSelection(5, false);
        Screens.idle(0);
        RecyclerView list = screen.findViewById(R.id.foldersVideoRecyclerView);
        assertEquals(2, list.getChildCount());
        Rect shown = new Rect();
        // Both rows must really be on screen with a height, not merely attached as children.
        assertTrue(list.getChildAt(0).getGlobalVisibleRect(shown) && shown.height() > 0);
        assertTrue(list.getChildAt(1).getGlobalVisibleRect(shown) && shown.height() > 0);
        // The order of the files is not fixed, so the row holding song.mp3 is found by its name.
        int row = ((TextView) list.getChildAt(0).findViewById(R.id.ringtone_name)).getText().equals("song.mp3") ? 0 : 1;

        list.getChildAt(row).findViewById(R.id.play_button).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(song), play.getData());
        assertEquals("audio/*", play.getType());

        list.getChildAt(row).findViewById(R.id.share_ring_button).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        // Share sends the same Uri as EXTRA_STREAM with ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(song), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("audio/*", share.getType());

        // Delete removes the file from disk and its row from the list, leaving other.mp3 as the
        // only child.
        list.getChildAt(row).findViewById(R.id.delete_ring_button).performClick();
        assertFalse(song.exists());
        assertEquals(1, list.getChildCount());
        assertEquals("other.mp3", ((TextView) list.getChildAt(0).findViewById(R.id.ringtone_name)).getText());

        // Index 0 holds no files, so the list empties and the empty toast shows again.
        spinner.setSelection(0, false);
        Screens.idle(0);
        assertEquals(0, list.getChildCount());
        assertEquals("There is no file", ShadowToast.getTextOfLatestToast());
    }
}
