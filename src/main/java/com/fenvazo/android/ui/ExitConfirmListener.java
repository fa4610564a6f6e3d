/*
 * Dialog button listener that, for whichever button it is set on, tells the main activity to
 * resume downloads.
 */
package com.fenvazo.android.ui;

import android.content.DialogInterface;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final MainSlideActivity activity;

    public ExitConfirmListener(MainSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resumeDownloads();
    }
}
