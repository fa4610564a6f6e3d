// Replacement for the dialog library's dialog: holds an android.app.AlertDialog.
package com.a.a.a.a;

import android.app.AlertDialog;

public class a_2 {
    private final AlertDialog dialog;

    a_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }
}
