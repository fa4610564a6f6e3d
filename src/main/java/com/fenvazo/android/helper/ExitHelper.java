/*
 * Asks the user to confirm leaving. A dialog shows the exit message; its OK button finishes the
 * activity given at construction, and cancel only closes the dialog.
 */
package com.fenvazo.android.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fenvazo.android.R;

public class ExitHelper {
    private final Activity activity;

    public ExitHelper(Activity activity) {
        this.activity = activity;
    }

    public void showExitPrompt() {
        new AlertDialog.Builder(activity).setMessage(R.string.msg_exit)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this activity finishes; other activities in the task stay.
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
