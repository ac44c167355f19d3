/*
 * Checks the video cutter. Media, a small ContentProvider, is installed as the MediaStore
 * authority, so the list screen and MainActivity query it instead of a real store. The list shows
 * the given videos, closes its thumbnail cursors and opens the cutter. The cutter rejects an end
 * before the start and cuts between the two times. Rows can be deleted, and camera results are
 * resolved through the provider.
 */
package melvovia.edotor.allin.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import melvovia.edotor.allin.one.VideoCutter.EditVideoActivity;
import melvovia.edotor.allin.one.VideoCutter.VideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoCutterTest {

    /** The smallest MediaStore: the given videos by id, and no stored thumbnails. */
    public static class Media extends ContentProvider {
        /**
         * Static so the provider instance that Robolectric builds reads what the test set; each
         * video's index is its row id.
         */
        public static File[] videos = {};
        /**
         * Collects every cursor handed out for thumbnail queries, so the test can check that each
         * one was closed.
         */
        static final List<Cursor> thumbnailQueries = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "title", "video_id", "kind"});
            // Thumbnail queries get a cursor with no rows, matching a store with no saved
            // thumbnails.
            if (uri.getPath().contains("thumbnails")) {
                thumbnailQueries.add(cursor);
            }
            for (int i = 0; i < videos.length && !uri.getPath().contains("thumbnails"); i++) {
                // A Uri ending in media lists every video, and one ending in a number returns only
                // that row. For example, ".../media/0" yields the first video.
                if (uri.getLastPathSegment().equals("media") || uri.getLastPathSegment().equals("" + i)) {
                    // The row holds the id, the file path, the file name as the title, and nulls
                    // for video_id and kind.
                    cursor.addRow(new Object[]{i, videos[i].getPath(), videos[i].getName(), null, null});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Installs Media before the activity starts, so its queries in onCreate already reach it.
     */
    private ListView videoList(File... videos) {
        Media.videos = videos;
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Activity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        ListView view = list.findViewById(R.id.lvVideos);
        // populateItems makes the ListView create its row views without a real layout pass.
        shadowOf(view).populateItems();
        return view;
    }

    @Test
    public void aListedVideoOpensTheCutterWhichCutsBetweenStartAndEnd() {
        File clip = Screens.clip("six.mp4", 6);
        ListView list = videoList(Screens.clip("other.mp4", 1), clip);
        assertEquals(2, list.getChildCount());
        // The list must have asked for thumbnails at least once and closed every cursor it got.
        assertFalse(Media.thumbnailQueries.isEmpty());
        for (Cursor thumbnails : Media.thumbnailQueries) {
            assertTrue(thumbnails.isClosed());
        }
        list.getChildAt(1).performClick();
        Intent open = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        // The second row opens the cutter with that video's path and fromList set to true.
        assertEquals(clip.getPath(), open.getStringExtra("videopath"));
        assertTrue(open.getBooleanExtra("fromList", false));

        Activity cutter = Screens.start(open);
        ((EditText) cutter.findViewById(R.id.etStart)).setText("4");
        ((EditText) cutter.findViewById(R.id.etEnd)).setText("1");
        cutter.findViewById(R.id.btnCut).performClick();
        // A start of 4 and an end of 1 is rejected with a toast, and no dialog is shown.
        assertEquals("End must be after start", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());

        ((EditText) cutter.findViewById(R.id.etStart)).setText("1");
        ((EditText) cutter.findViewById(R.id.etEnd)).setText("4");
        // The placeholder at the output path must be replaced; cutting from 1 s to 4 s gives 3.0
        // s.
        File out = Screens.earlier(cutter, R.string.my_video_folder_name, "cut.mp4");
        cutter.findViewById(R.id.btnCut).performClick();
        Screens.name("cut");
        assertEquals(3.0, Screens.duration(out), 0.2);
    }

    @Test
    public void deleteWithYesRemovesTheVideo() {
        File clip = Screens.clip("gone.mp4", 1);
        ListView list = videoList(clip);
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Delete asks for confirmation first; only the positive button removes the file.
        assertEquals("Are you sure?", shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(0);
        assertFalse(clip.exists());
    }

    @Test
    public void aCameraCaptureOpensTheCutterWithItsPath() {
        File captured = Screens.clip("captured.mp4", 1);
        // Installs the provider before the menu starts, so the capture result can be resolved.
        Media.videos = new File[]{captured};
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.btnVideoCutter).performClick();
        Screens.idle(600);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCameraSelect).performClick();
        Intent capture = shadowOf(menu).getNextStartedActivityForResult().intent;
        // A content Uri ending in 0 makes MainActivity query Media for row 0 and pass that row's
        // path to EditVideoActivity.
        shadowOf(menu).receiveResult(capture, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "0")));
        Intent open = shadowOf(menu).getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(captured.getPath(), open.getStringExtra("videopath"));

        // A file Uri has no provider to answer the query: the cutter opens with no path.
        shadowOf(menu).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(captured)));
        open = shadowOf(menu).getNextStartedActivity();
        assertEquals(EditVideoActivity.class.getName(), open.getComponent().getClassName());
        // The cutter still opens, but the videopath extra is null.
        assertEquals(null, open.getStringExtra("videopath"));
    }
}
