// Stand-in for the SmallBang click-burst library: a short flash of its colours over the clicked
// view, then the listener's onAnimationEnd().
package xyz.hanks.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

public class SmallBang {
    private int[] colors = {Color.WHITE};
    private SmallBangListener listener;

    /**
     * Ignores the activity, where the library adds its own full-window view to draw the burst on.
     */
    public static SmallBang attach2Window(Activity activity) {
        return new SmallBang();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setmListener(SmallBangListener listener) {
        this.listener = listener;
    }

    public void bang(final View view) {
        final ColorDrawable flash = new ColorDrawable(colors[0]);
        flash.setBounds(0, 0, view.getWidth(), view.getHeight());
        flash.setAlpha(128);
        view.getOverlay().add(flash);
        ObjectAnimator burst = ObjectAnimator.ofArgb(flash, "color", colors).setDuration(300);
        burst.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.getOverlay().remove(flash);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
        burst.start();
    }
}
