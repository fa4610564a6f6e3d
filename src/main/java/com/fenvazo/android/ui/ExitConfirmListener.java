// SKELETON (main helper fills it)
package com.fenvazo.android.ui;

import android.content.DialogInterface;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public ExitConfirmListener(MainSlideActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
