/*
 * Wraps a list item click listener so that taps within 500 ms of the last accepted tap are
 * dropped.
 */
package com.fenvazo.android.helper;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

public class ThrottledClickListener {
    public static AdapterView.OnItemClickListener wrap(final AdapterView.OnItemClickListener listener) {
        return new AdapterView.OnItemClickListener() {
            private long nextTapTime;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long now = SystemClock.uptimeMillis();
                // Each wrapper keeps its own time. For example, a tap at 1000 ms passes and sets
                // the next allowed time to 1500 ms; a tap at 1300 ms is dropped, and one at 1500
                // ms passes.
                if (now >= nextTapTime) {
                    nextTapTime = now + 500;
                    listener.onItemClick(parent, view, position, id);
                }
            }
        };
    }
}
