/*
 * Loads and shows banner and interstitial ads through static helpers that keep their ads and
 * handler in static fields. showBanner adds a smart banner to a caller's FrameLayout and makes
 * that layout visible only when AdEventListener posts message 121 on load. showInterstitial
 * requests a new interstitial and shows it from its own load callback. countAndShowInterstitial
 * counts clicks in AdConfig and calls showInterstitial when the count reaches a random threshold
 * or the maximum.
 */
package melvovia.edotor.allin.one;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.besthdvideo.editor.cutter.converter.pstr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    static Handler messageHandler;
    static AdView bannerAd;
    static InterstitialAd interstitialAd;

    public static void showBanner(final FrameLayout bannerLayout, Context context) {


        // Replaced on every call, so only the latest call's layout is revealed. Handler(Callback)
        // binds to the calling thread's Looper, so the caller needs a thread with a Looper, such
        // as the main thread.
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                if (message.what==121) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        // add the AdMob banner to the given layout
        bannerAd=new AdView(context);
        bannerAd.setAdUnitId(context.getResources().getString(R.string.admob_banner));
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdListener(new AdEventListener(context,messageHandler));
        FrameLayout.LayoutParams adParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        bannerLayout.addView(bannerAd, adParams);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        System.out.println("admob called");
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            return false;
        } else
            return ni.isConnected();
    }

    public static void showInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_intersitials));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd. It is built with a null handler, so the base
        // onAdLoaded sends no message, and this override shows the ad once it reports loaded.
        interstitialAd.setAdListener(new AdEventListener(context, null) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

            }
        });


    }

    public static void countAndShowInterstitial(Context context) {
        AdConfig.clickCount = AdConfig.clickCount + 1;
        // Short-circuit order matters: at maxClicks no number is drawn and the ad always shows.
        // Below that, a new draw is made on each click. With 5 and 7, click 5 shows only if the
        // draw is 5, and click 6 only if it is 6.
        if (AdConfig.clickCount == AdConfig.maxClicks || AdConfig.clickCount == AdConfig.randomBetween(AdConfig.minClicks, AdConfig.maxClicks)) {
            AdConfig.clickCount = 0;
            AdManager.showInterstitial(context);
            AdConfig.interstitialPending = true;
        }
    }
}
