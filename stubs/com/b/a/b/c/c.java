// Stand-in for the image loader's simple displayer under its shortened name.
package com.b.a.b.c;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class c {
    public final BitmapDisplayer displayer = new SimpleBitmapDisplayer();
}
