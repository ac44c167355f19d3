// Stand-in for the ad SDK's ad sizes.
package com.google.android.gms.ads;

public class d_2 {
    /** The banner that spans the screen's width. */
    public static final d_2 g = new d_2();
}
