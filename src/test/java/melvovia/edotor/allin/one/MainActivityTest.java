/*
 * Checks the main menu in Robolectric. Each tool button plays a flip before it starts its screen,
 * and the cutter button opens a gallery-or-camera chooser. Back returns to StartApps. The banner
 * and interstitial ads follow connectivity and click pacing, and registration posts once to a
 * local HTTP server. Every test builds a fresh MainActivity through setup, so onCreate through
 * onResume have run before any assertion. The ad tests change static fields in AdConfig and
 * AdManager, so they restore values that would otherwise outlive the test.
 */
package melvovia.edotor.allin.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.besthdvideo.editor.cutter.converter.pstr.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import melvovia.edotor.allin.one.VideoCutter.VideoListActivity;
import melvovia.edotor.allin.one.fast_motion.VFastMainActivity;
import melvovia.edotor.allin.one.movie_maker.Movie_MakerMainActivity;
import melvovia.edotor.allin.one.mute_video.MuteVideoMainActivity;
import melvovia.edotor.allin.one.reverse_video.VReverseMainActivity;
import melvovia.edotor.allin.one.ringtone_mixer.RingtoneMixerMainActivity;
import melvovia.edotor.allin.one.slow_motion.VSlowMainActivity;
import melvovia.edotor.allin.one.v_to_audio.V_To_AudioMainActivity;
import melvovia.edotor.allin.one.video_converter.V_ConverterMainActivity;
import melvovia.edotor.allin.one.video_mimicry.VideoMimicryMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup drives create, start, resume and visible, so the views are laid out and clickable when
     * this returns.
     */
    private MainActivity menu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity checks see no connection; menus built
        // later in the same test inherit this state.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    @Test
    public void eachToolButtonFlipsThenOpensItsScreen() {
        // Pairs each button id with the activity class it must start. The loop builds a new menu
        // for each pair, so intents started by an earlier pair cannot be read by a later one.
        Object[][] tools = {{R.id.btnMovieMaker, Movie_MakerMainActivity.class}, {R.id.btnMuteVideo, MuteVideoMainActivity.class},
                {R.id.btnVideoMimicry, VideoMimicryMainActivity.class}, {R.id.btnReverseVideo, VReverseMainActivity.class},
                {R.id.btnRingtoneMixer, RingtoneMixerMainActivity.class}, {R.id.btnVideoSlowMotion, VSlowMainActivity.class},
                {R.id.btnVideoFastMotion, VFastMainActivity.class}, {R.id.btnVideoToAudio, V_To_AudioMainActivity.class},
                {R.id.btnVideoConverter, V_ConverterMainActivity.class}};
        for (Object[] tool : tools) {
            MainActivity menu = menu();
            View button = menu.findViewById((Integer) tool[0]);
            button.performClick();
            // Nothing starts on the click itself: the launch waits for the flip to finish.
            assertNull(shadowOf(menu).getNextStartedActivity());
            // 600 ms of looper time is enough for the flip to end at a full 360-degree turn and
            // for the screen to start.
            Screens.idle(600);
            assertEquals(360f, button.getRotationY(), 0f);
            assertEquals(((Class<?>) tool[1]).getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void cutterButtonOffersGalleryAndCamera() {
        MainActivity menu = menu();
        menu.findViewById(R.id.btnVideoCutter).performClick();
        Screens.idle(600);
        // The chooser shown after the delay is the latest dialog; its gallery button must start
        // VideoListActivity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnGallerySelect).performClick();
        assertEquals(VideoListActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // A second click and wait shows the chooser again, and it is fetched again as the latest
        // dialog.
        menu.findViewById(R.id.btnVideoCutter).performClick();
        Screens.idle(600);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCameraSelect).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        // Request code 3 is the code the capture result comes back with; VideoCutterTest answers
        // this same request.
        assertEquals(3, capture.requestCode);
    }

    @Test
    public void backOpensTheLauncherScreenAndLeaves() {
        MainActivity menu = menu();
        // Back does more than close the menu: it starts StartApps and finishes the menu.
        menu.onBackPressed();
        assertEquals(StartApps.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void bannerGoesIntoAdBarAndShowsOnceLoadedOnlyOnline() {
        MainActivity menu = menu();
        FrameLayout adBar = menu.findViewById(R.id.adBar);
        // While online, the AdView is the first child of adBar and the bar is visible straight
        // after setup.
        assertTrue(adBar.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, adBar.getVisibility());
        // After the looper runs, all ten children of the tool buttons' parent must have a height,
        // so the banner does not squeeze any button to zero.
        Screens.idle(0);
        ViewGroup tools = (ViewGroup) menu.findViewById(R.id.btnVideoCutter).getParent();
        assertEquals(10, tools.getChildCount());
        for (int i = 0; i < tools.getChildCount(); i++) {
            assertTrue(tools.getChildAt(i).getHeight() > 0);
        }

        goOffline();
        // A new menu built while offline replaces the earlier bar; after the looper runs, its
        // adBar has no banner and is GONE.
        adBar = menu().findViewById(R.id.adBar);
        Screens.idle(0);
        assertEquals(0, adBar.getChildCount());
        assertEquals(View.GONE, adBar.getVisibility());
    }

    @Test
    public void interstitialsArePacedByClicks() {
        MainActivity menu = menu();
        // With min and max both 3 and an interstitial pending, two calls leave the same ad object.
        // The third call replaces it, resets clickCount to 0 and clears the pending flag.
        AdConfig.minClicks = 3;
        AdConfig.maxClicks = 3;
        AdConfig.clickCount = 0;
        AdConfig.interstitialPending = true;
        InterstitialAd before = AdManager.interstitialAd;
        menu.showAdIfDue();
        menu.showAdIfDue();
        assertSame(before, AdManager.interstitialAd);
        menu.showAdIfDue();
        assertNotSame(before, AdManager.interstitialAd);
        assertEquals(0, AdConfig.clickCount);
        assertTrue(!AdConfig.interstitialPending);

        // After the first show, countAndShowInterstitial paces the rest and leaves an ad pending.
        before = AdManager.interstitialAd;
        menu.showAdIfDue();
        menu.showAdIfDue();
        assertSame(before, AdManager.interstitialAd);
        menu.showAdIfDue();
        assertNotSame(before, AdManager.interstitialAd);
        assertTrue(AdConfig.interstitialPending);
        // These fields are static and outlive the test, so they are set back to 5 and 7 here.
        AdConfig.minClicks = 5;
        AdConfig.maxClicks = 7;
    }

    @Test
    public void registrationPostsTheAppNameOncePerKeyAndOnlyOnline() throws Exception {
        // The server's handler thread adds bodies while the test thread reads them, hence a
        // copy-on-write list.
        final List<String> posts = new CopyOnWriteArrayList<>();
        // Listens on loopback port 80. Backlog 0 leaves the queue length to the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/gcm_server_php/register.php", exchange -> {
            // The \A delimiter makes next() return the whole request body as one token.
            posts.add(new Scanner(exchange.getRequestBody()).useDelimiter("\\A").next());
            // Responds 200 with a length of -1, which means no body follows.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            goOffline();
            MainActivity menu = menu();
            // Half a second of real time lets any background work finish. The stored value is 0
            // rather than the -1 default, so the app wrote it while it was offline and posted
            // nothing.
            Screens.sleep(500);
            assertEquals(0, menu.getSharedPreferences("hotHDVidEditor", Context.MODE_PRIVATE).getInt("hotHDVidEditor", -1));

            // A connected Wi-Fi NetworkInfo puts the next menu online.
            shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(null,
                            ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
            menu();
            // Polls up to 100 times at 100 ms, about 10 s, for the background post to arrive.
            for (int i = 0; i < 100 && posts.isEmpty(); i++) {
                Screens.sleep(100);
            }
            // After the post succeeds, the stored value becomes 1.
            assertEquals(1, menu.getSharedPreferences("hotHDVidEditor", Context.MODE_PRIVATE).getInt("hotHDVidEditor", 0));
            // A third menu, built with the value already at 1, must not post again. The list
            // therefore holds exactly one form-encoded body, with spaces as + and the parentheses
            // as %28 and %29.
            menu();
            Screens.sleep(500);
            assertEquals(List.of("appname=HD+Video+Editor+%28HVA%29"), posts);
        } finally {
            server.stop(0);
        }
    }
}
