package com.fenvazo.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** A gallery that moves on to its next item (after the last, the first) every 4 seconds. */
public class AutoScrollGallery extends Gallery implements Runnable {
    public AutoScrollGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        postDelayed(this, 4000);
    }

    @Override
    public void run() {
        if (getCount() > 0) {
            setSelection((getSelectedItemPosition() + 1) % getCount(), true);
        }
        postDelayed(this, 4000);
    }
}
