// Replacement for the dialog library's builder: android.app.AlertDialog.Builder under its short names.
package com.a.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class b extends AlertDialog.Builder {
    public b(Context context) {
        super(context);
    }

    public void b(int message) {
        setMessage(message);
    }

    public void a(int text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
    }

    public void b(int text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
    }

    public void a(boolean cancelable) {
        setCancelable(cancelable);
    }

    public a_2 b() {
        return new a_2(create());
    }
}
