// Replacement for the sliding menu library's view: a frame holding the content and, over it, the behind view (the menu).
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;

    public SlidingMenu(Context context) {
        super(context);
    }

    /** Side, touch mode, shadow, fade: this menu has one look. */
    public void a(int side) {
    }

    public void b(int touchMode) {
    }

    public void i() {
    }

    public void a(float fade) {
    }

    /** Shows the content. */
    public void e() {
        getChildAt(1).setVisibility(GONE);
    }

    /** Toggles the menu. */
    public void f() {
        View behind = getChildAt(1);
        behind.setVisibility(behind.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
