// Stand-in for the image loader's loading listener under its shortened name.
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.b_2;

public interface a_2 {
    /** Started. */
    void a(String imageUri, View view);

    /** Completed. */
    void a(String imageUri, View view, Bitmap loadedImage);

    /** Failed. */
    void a(String imageUri, View view, b_2 failReason);

    /** Cancelled. */
    void b(String imageUri, View view);
}
