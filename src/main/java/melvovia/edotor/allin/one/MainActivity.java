/*
 * Home screen with ten tool buttons, each of which plays a flip animation, runs the ad pacing step
 * and, when the animation ends, opens that tool's screen. The cutter button instead opens a
 * chooser: pick a video from a list, or record one with the camera. A recorded video comes back
 * through onActivityResult under request code 3. getPathFromUri turns its content Uri into a file
 * path, which EditVideoActivity receives under the "videopath" extra. Ad pacing reads and writes
 * static fields in AdConfig, so the click count and flags persist across activities rather than
 * resetting with this screen.
 */
package melvovia.edotor.allin.one;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.besthdvideo.editor.cutter.converter.pstr.R;

import melvovia.edotor.allin.one.VideoCutter.EditVideoActivity;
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

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bound in onCreate. onClick uses these only as animation targets, since it dispatches on the
     * view id.
     */
    ImageButton videoCutterButton, movieMakerButton, muteVideoButton, videoMimicryButton, reverseVideoButton;
    ImageButton slowMotionButton, fastMotionButton, videoToAudioButton, videoConverterButton, ringtoneMixerButton;
    /**
     * Banner container. It is filled only if a network connection is found when the activity is
     * created.
     */
    FrameLayout adBar;

    /**
     * Looks up the file-system path for a content Uri through the DATA column. Returns null when
     * the query yields no cursor or no row.
     */
    public String getPathFromUri(Uri uri){
            // Only the DATA column is requested. The images constant names the same _data column
            // that video rows carry, so it also resolves the camera's video Uri.
            Cursor cursor = getContentResolver().query(uri, new String[]{ MediaStore.Images.ImageColumns.DATA }, null, null, null);
            String path = null;
            if(cursor == null){
                return path;
            }
            try {
                // moveToFirst returns false for an empty result, which leaves path null. Only the
                // first row is read.
                if(cursor.moveToFirst()){
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    path = cursor.getString(column_index);
                }
            } finally {
                // Closing in finally releases the cursor even when getColumnIndexOrThrow throws
                // because the provider has no such column.
                cursor.close();
            }
            return path;
    }

    /**
     * Shows a two-button chooser for the cutter. The gallery button starts VideoListActivity
     * directly. The camera button starts a capture whose result arrives in onActivityResult under
     * request code 3.
     */
    void showMediaSelectDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing both flags makes the dialog's window focusable, instead of leaving it unable to
        // take input focus.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(R.layout.v_cutter_dialog_media_select);
        ImageButton btn_gallery = dialog.findViewById(R.id.btnGallerySelect );
        //Click Select video from gallery
        btn_gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent( MainActivity.this, VideoListActivity.class);
                startActivity(intent );
                // The chooser is dismissed after starting the next screen, so it is gone when the
                // user comes back here.
                dialog.dismiss();
            }
        });

        ImageButton btn_camera = dialog.findViewById(R.id.btnCameraSelect );
        //Click Select video from camera
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select a video
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // Request code 3 must match the case in onActivityResult. If one changes without
                // the other, the recorded video is silently dropped.
                startActivityForResult(intent, 3);
                dialog.dismiss();
            }
        });

        dialog.show();

    } // EOF showMediaSelectDialog()
    /**
     * While interstitialPending is set, each call counts one click. It shows an interstitial once
     * the count equals maxClicks, or equals a value drawn from randomBetween(minClicks, maxClicks)
     * on that call. A new value is drawn every call, so the show can come before maxClicks.
     * Example: with minClicks 2 and maxClicks 4, the third click shows if that call draws 3, and
     * the fourth click shows if none before did. Showing resets the count and clears the pending
     * flag. After that, every call goes to AdManager.countAndShowInterstitial instead.
     */
    public void showAdIfDue() {
        if(AdConfig.interstitialPending){
            AdConfig.clickCount++;
            if(AdConfig.clickCount== AdConfig.maxClicks ||
                    AdConfig.clickCount== AdConfig.randomBetween(AdConfig.minClicks, AdConfig.maxClicks)) {
                // The count is reset before showing, so the next pending cycle starts from zero.
                AdConfig.clickCount=0;
                AdManager.showInterstitial(getApplicationContext());
                AdConfig.interstitialPending=false;
            }
        }else{
            AdManager.countAndShowInterstitial(getApplicationContext());
        }		
    }
    /**
     * Only RESULT_OK is handled, so a cancelled or failed capture does nothing. Request code 3 is
     * the camera capture started by showMediaSelectDialog.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if( resultCode == RESULT_OK){
            switch(requestCode){
                case 3: {
                    // The path may be null if the lookup finds no row. EditVideoActivity is
                    // started with it either way.
                    String path = getPathFromUri(data.getData());
                    Intent intent = new Intent(this,EditVideoActivity.class);
                    intent.putExtra("videopath" ,path);
                    startActivity(intent);
                }	break;
            }
        }
    }
    /**
     * Back does not simply leave: it opens StartApps and finishes this activity.
     */
    public void onBackPressed() {
        super.onBackPressed();
        // StartApps is started after the default back handling. The explicit finish keeps this
        // screen from remaining on the stack beneath it.
        Intent i = new Intent(this, StartApps.class);
        startActivity(i);
        finish();
    }

    /**
     * Every case follows the same order. It aims a freshly inflated flip animator at the tapped
     * button and starts it. It runs showAdIfDue, then spends the one-time promo flag. Last, it
     * attaches a listener whose onAnimationEnd does the navigation. A new AnimatorSet is inflated
     * on each click, so listeners from earlier taps never pile up on one animator.
     */
    @Override
    public void onClick(View v) {
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                R.animator.flip);
        // Dispatch is by view id. An id not listed below starts no animation, shows no ad and
        // opens nothing.
        switch (v.getId()) {
            case R.id.btnVideoCutter:
                set.setTarget(videoCutterButton);
                set.start();
                showAdIfDue();		
		// promoEnabled is a one-shot flag. The first tool tap that finds it set clears it and,
		// when a network is available, shows an interstitial in addition to whatever showAdIfDue
		// did. Later taps skip this block. Each case below repeats the same check.
		if (AdConfig.promoEnabled) {
                AdConfig.promoEnabled = false;
                if (AdManager.isNetworkConnected(getApplicationContext())) {
                    AdManager.showInterstitial(getApplicationContext());
                }

            }
		
                set.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        // The cutter opens no screen directly. Once the flip finishes, it shows
                        // the chooser between gallery and camera.
                        showMediaSelectDialog();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });

                break;
            case R.id.btnMovieMaker:
                set.setTarget(movieMakerButton);
                set.start();
               showAdIfDue();		
		if (AdConfig.promoEnabled) {
                AdConfig.promoEnabled = false;
                if (AdManager.isNetworkConnected(getApplicationContext())) {
                    AdManager.showInterstitial(getApplicationContext());
                }

            }
		
                set.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Navigation waits for the end of the animation, so the flip stays visible
                        // before the next screen covers it.
                        Intent i = new Intent(MainActivity.this, Movie_MakerMainActivity.class);
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });

                break;
            case R.id.btnMuteVideo:
                set.setTarget(muteVideoButton);
                set.start();
                showAdIfDue();		
		if (AdConfig.promoEnabled) {
                AdConfig.promoEnabled = false;
                if (AdManager.isNetworkConnected(getApplicationContext())) {
                    AdManager.showInterstitial(getApplicationContext());
                }

            }
		
                set.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Same pattern: the next screen opens only after the flip on this button
                        // ends.
                        Intent i = new Intent(MainActivity.this, MuteVideoMainActivity.class);
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });

                break;
            case R.id.btnVideoMimicry:
                set.setTarget(videoMimicryButton);
                set.start();
                showAdIfDue();		
		if (AdConfig.promoEnabled) {
                AdConfig.promoEnabled = false;
                if (AdManager.isNetworkConnected(getApplicationContext())) {
                    AdManager.showInterstitial(getApplicationContext());
                }

            }
		
                set.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Opens the mimicry tool after the flip ends. The ad steps above have
                        // already run by then.
                        Intent i = new Intent(MainActivity.this, VideoMimicryMainActivity.class);
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });

                break;
            case R.id.btnReverseVideo:
                set.setTarget(reverseVideoButton);
                set.start();
                showAdIfDue();		
		if (AdConfig.promoEnabled) {
                AdConfig.promoEnabled = false;
                if (AdManager.isNetworkConnected(getApplicationContext())) {
                    AdManager.showInterstitial(getApplicationContext());
                }
				
            }
		
                set.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Opens the reverse tool once the animation on reverseVideoButton ends.
                        Intent i = new Intent(MainActivity.this, VReverseMainActivity.class);
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });

                break;
            case R.id.btnRingtoneMixer:
                set.setTarget(ringtoneMixerButton);
                set.start();
                showAdIfDue();
		if (AdConfig.promoEnabled) {
                AdConfig.promoEnabled = false;
                if (AdManager.isNetworkConnected(getApplicationContext())) {
                    AdManager.showInterstitial(getApplicationContext());
                }

            }
                set.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Opens the ringtone mixer after its button's flip ends.
                        Intent i = new Intent(MainActivity.this, RingtoneMixerMainActivity.class);
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });

                break;
            case R.id.btnVideoSlowMotion:
                set.setTarget(slowMotionButton);
                set.start();
                showAdIfDue();		
		if (AdConfig.promoEnabled) {
                AdConfig.promoEnabled = false;
                if (AdManager.isNetworkConnected(getApplicationContext())) {
                    AdManager.showInterstitial(getApplicationContext());
                }

            }
		
                set.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Opens the slow motion tool after the flip ends.
                        Intent i = new Intent(MainActivity.this, VSlowMainActivity.class);
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });

                break;
            case R.id.btnVideoFastMotion:
                set.setTarget(fastMotionButton);
                set.start();
                showAdIfDue();		
		if (AdConfig.promoEnabled) {
                AdConfig.promoEnabled = false;
                if (AdManager.isNetworkConnected(getApplicationContext())) {
                    AdManager.showInterstitial(getApplicationContext());
                }

            }
		
                set.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Opens the fast motion tool after the flip ends.
                        Intent i = new Intent(MainActivity.this, VFastMainActivity.class);
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });

                break;
            case R.id.btnVideoToAudio:
                set.setTarget(videoToAudioButton);
                set.start();
                showAdIfDue();		
		if (AdConfig.promoEnabled) {
                AdConfig.promoEnabled = false;
                if (AdManager.isNetworkConnected(getApplicationContext())) {
                    AdManager.showInterstitial(getApplicationContext());
                }

            }
                set.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Opens the video-to-audio tool after the flip ends.
                        Intent i = new Intent(MainActivity.this, V_To_AudioMainActivity.class);
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });

                break;
            case R.id.btnVideoConverter:
                set.setTarget(videoConverterButton);
                set.start();
                showAdIfDue();		
		if (AdConfig.promoEnabled) {
                AdConfig.promoEnabled = false;
                if (AdManager.isNetworkConnected(getApplicationContext())) {
                    AdManager.showInterstitial(getApplicationContext());
                }

            }
		
                set.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Opens the converter after the flip ends. This is the last id handled.
                        Intent i = new Intent(MainActivity.this, V_ConverterMainActivity.class);
                        startActivity(i);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                });

                break;
        }
    }

    /**
     * Sets the layout before any findViewById, registers with GcmRegistrar and shows the banner
     * when online. It then binds the ten buttons and routes their clicks to onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        GcmRegistrar.registerIfNeeded(this, "hotHDVidEditor",
                "HD Video Editor (HVA)");
		 adBar = findViewById(R.id.adBar);
        // Connectivity is checked only here. If the device is offline at creation, the bar stays
        // empty until the activity is created again.
        if (AdManager.isNetworkConnected(getApplicationContext())) {
                AdManager.showBanner(adBar, getApplicationContext());
            }

        videoCutterButton = findViewById(R.id.btnVideoCutter);
        movieMakerButton = findViewById(R.id.btnMovieMaker);
        muteVideoButton = findViewById(R.id.btnMuteVideo);
        videoMimicryButton = findViewById(R.id.btnVideoMimicry);
        reverseVideoButton = findViewById(R.id.btnReverseVideo);
        ringtoneMixerButton = findViewById(R.id.btnRingtoneMixer);
        slowMotionButton = findViewById(R.id.btnVideoSlowMotion);
        fastMotionButton = findViewById(R.id.btnVideoFastMotion);
        videoToAudioButton = findViewById(R.id.btnVideoToAudio);
        videoConverterButton = findViewById(R.id.btnVideoConverter);

        // Every button needs this listener. A button without it never reaches its case in onClick.
        videoCutterButton.setOnClickListener(this);
        movieMakerButton.setOnClickListener(this);
        muteVideoButton.setOnClickListener(this);
        videoMimicryButton.setOnClickListener(this);
        reverseVideoButton.setOnClickListener(this);
        ringtoneMixerButton.setOnClickListener(this);
        slowMotionButton.setOnClickListener(this);
        fastMotionButton.setOnClickListener(this);
        videoToAudioButton.setOnClickListener(this);
        videoConverterButton.setOnClickListener(this);
    }


}
