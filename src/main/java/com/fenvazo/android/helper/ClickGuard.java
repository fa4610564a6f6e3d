package com.fenvazo.android.helper;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a tap that comes within half a second of the last one taken.
 */
public class ClickGuard {
    public static View.OnClickListener wrap(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            private long next;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now >= next) {
                    next = now + 500;
                    listener.onClick(v);
                }
            }
        };
    }
}
