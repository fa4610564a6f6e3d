package com.fenvazo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** A gallery that moves on to its next item every few seconds while it is shown, back to the first after the last. */
public class AutoScrollGallery extends Gallery implements Runnable {
    static final int INTERVAL = 4000;

    public AutoScrollGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(this, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void run() {
        if (getCount() > 0) {
            setSelection((getSelectedItemPosition() + 1) % getCount(), true);
        }
        postDelayed(this, INTERVAL);
    }
}
