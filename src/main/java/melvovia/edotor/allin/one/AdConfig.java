/*
 * Holds process-wide static ad settings and counters, which AdManager reads and updates to decide
 * when to show an interstitial, plus a random-number helper.
 */
package melvovia.edotor.allin.one;

import android.util.Log;

import java.util.Random;

/**
 * Shared counters and flags used when showing ads.
 */
public class AdConfig {
    public static boolean bannerEnabled = true;
    public static boolean interstitialEnabled = true;
    public static int clickCount = 0;
    public static int minClicks = 5;
    public static int maxClicks = 7;
    public static int adShownCount = 0;
    public static boolean interstitialPending = true;
    public static boolean promoEnabled = true;
    public static boolean promoVisible = true;
    public static int promoCount = 0;

    /**
     * Uses a fresh Random on each call. With 5 and 7 the bound is 3, so the result is 5, 6 or 7.
     * If to is less than from, nextInt throws.
     */
    public static int randomBetween(int from, int to) { //both inclusive
        int rand = (new Random()).nextInt(to - from + 1) + from;
        Log.d(" random value", "" + rand);
        return rand;
    }
}
