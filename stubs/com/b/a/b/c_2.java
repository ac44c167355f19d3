// Stand-in for the image loader's display options under their shortened name: hands on to
// Universal Image Loader's DisplayImageOptions.
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a_2 {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** Image shown while loading. */
        public a_2 a(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        /** Image shown when loading fails. */
        public a_2 c(int imageRes) {
            builder.showImageOnFail(imageRes);
            return this;
        }

        /** Cache in memory. */
        public a_2 a() {
            builder.cacheInMemory(true);
            return this;
        }

        /** Cache on disk. */
        public a_2 b() {
            builder.cacheOnDisk(true);
            return this;
        }

        /** Scale type. */
        public a_2 a(com.b.a.b.a.d scaleType) {
            builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
            return this;
        }

        /** Bitmap config. */
        public a_2 a(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        /** Delay before loading, in ms. */
        public a_2 e(int delay) {
            builder.delayBeforeLoading(delay);
            return this;
        }

        /** Displayer. */
        public a_2 a(com.b.a.b.c.c displayer) {
            builder.displayer(displayer.displayer);
            return this;
        }

        /** Builds the options. */
        public c_2 c() {
            return new c_2(builder.build());
        }
    }
}
