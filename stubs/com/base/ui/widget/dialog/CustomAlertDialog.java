// Replacement for the maker's styled alert dialog: its builder is the platform's AlertDialog.Builder.
package com.base.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class CustomAlertDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
