/*
 * Frame layout that takes over the left, top and right system-window insets on KitKat and later.
 * It records them in an array that callers read through getInsets, then zeroes them before the
 * default handling, so the frame pads only for the bottom inset. Earlier versions pass the insets
 * through untouched.
 */
package com.fenvazo.android.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout which does not rely on fitSystemWindow. You should manage inset by your own.
 */
public final class CustomInsetsFrameLayout extends FrameLayout {
    /**
     * Ordered left, top, right, bottom. The bottom slot is never written here and stays 0.
     * getInsets hands out this same array, so later inset passes update what callers already hold.
     */
    private int[] insets = new int[4];

    public CustomInsetsFrameLayout(Context context) {
        super(context);
    }

    public CustomInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final int[] getInsets() {
        return insets;
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }
}
