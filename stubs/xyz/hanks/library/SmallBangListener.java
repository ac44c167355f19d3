// Stand-in for the SmallBang click-burst library's listener.
package xyz.hanks.library;

public interface SmallBangListener {
    void onAnimationStart();

    void onAnimationEnd();
}
