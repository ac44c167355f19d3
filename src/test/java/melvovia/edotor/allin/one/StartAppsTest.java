/*
 * Checks the StartApps launcher screen: start and my-video buttons, the privacy-policy link, and
 * the grid of apps that opens links only while online. It also checks the order in which
 * permissions are asked on resume.
 */
package melvovia.edotor.allin.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartAppsTest {

    private StartApps startApps() {
        return Robolectric.buildActivity(StartApps.class).setup().get();
    }

    @Test
    public void startOpensTheMenuAndLeaves() {
        StartApps screen = startApps();
        // Start opens MainActivity and finishes this screen.
        screen.findViewById(R.id.iv_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void myVideoOpensMyFilesAndPrivacyOpensThePolicy() {
        StartApps screen = startApps();
        screen.findViewById(R.id.iv_myvideo).performClick();
        assertEquals(MyFileActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The privacy button opens the policy page with ACTION_VIEW.
        screen.findViewById(R.id.iv_privacy).performClick();
        Intent policy = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/privacy-policy/", policy.getDataString());
    }

    @Test
    public void gridShowsTwentyFiveAppsInThirteenColumnsAndOpensLinksOnlyOnline() {
        StartApps screen = startApps();
        GridView grid = screen.findViewById(R.id.startappgrid);
        // 25 entries in 13 columns make two rows, of 13 and 12.
        assertEquals(25, grid.getAdapter().getCount());
        assertEquals(13, grid.getNumColumns());
        // A null view is enough to click position 24, the last entry, which must open the URL from
        // StartApps.apps.get(24).
        grid.performItemClick(null, 24, 0);
        assertEquals(StartApps.apps.get(24).getUrl(), shadowOf(screen).getNextStartedActivity().getDataString());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Clears intents already recorded, so the null that follows proves the offline click
        // started nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        grid.performItemClick(null, 0, 0);
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // While offline, the click only shows a toast.
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumeAsksForStorageAndCamera() {
        StartApps screen = startApps();
        // Setup's resume asks for CAMERA first. Once CAMERA is granted, a new screen's first
        // request is READ_EXTERNAL_STORAGE, so the first permission requested is the first one
        // still missing.
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(startApps()).getLastRequestedPermission().requestedPermissions[0]);
    }
}
