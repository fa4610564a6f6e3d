// SKELETON (main helper fills it)
package com.fenvazo.android.helper;

import android.app.Activity;

public class ExitHelper {
    public ExitHelper(Activity activity) {
    }

    public void showExitPrompt() {
    }
}
