// Replacement for the sliding menu library's view: a frame holding the content and, over it, the behind view (the menu).
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    int side;
    int touchMode;
    boolean fadeEnabled;
    float fadeDegree;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void a(int side) {
        this.side = side;
    }

    public void b(int touchMode) {
        this.touchMode = touchMode;
    }

    public void i() {
        fadeEnabled = true;
    }

    public void a(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /** Shows the content: hides the menu. */
    public void e() {
        getChildAt(1).setVisibility(GONE);
    }

    /** Shows the menu when hidden, else the content. */
    public void f() {
        View behind = getChildAt(1);
        behind.setVisibility(behind.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
