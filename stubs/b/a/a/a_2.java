// Stand-in for the click-burst helper: a short flash of its colours over the clicked view, then
// the listener's b().
package b.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

public class a_2 {
    private int[] colors = {Color.WHITE};
    private b_2 listener;

    /** A helper for the activity. */
    public static a_2 a(Activity activity) {
        return new a_2();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setmListener(b_2 listener) {
        this.listener = listener;
    }

    /** Bursts over the view. */
    public void a(final View view) {
        final ColorDrawable flash = new ColorDrawable(colors[0]);
        flash.setBounds(0, 0, view.getWidth(), view.getHeight());
        flash.setAlpha(128);
        view.getOverlay().add(flash);
        ObjectAnimator burst = ObjectAnimator.ofArgb(flash, "color", colors).setDuration(300);
        burst.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.a();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.getOverlay().remove(flash);
                if (listener != null) {
                    listener.b();
                }
            }
        });
        burst.start();
    }
}
