/*
 * Base activity with keyboard helpers: closeKeyboard hides the soft keyboard for a view's window,
 * and openKeyboard forces it open from a posted task.
 */
package com.fenvazo.android.ui.base;

import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class BaseActivity extends AppCompatActivity {

    /** Hook for subclasses that build their layout. */
    protected void initLayout() {
    }

    private InputMethodManager inputManager() {
        return (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void closeKeyboard(View view) {
        inputManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Posting delays the toggle until work already queued on the handler has run. toggleSoftInput
     * flips the current state, so it closes a keyboard that is already open.
     */
    public void openKeyboard(Handler handler) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                inputManager().toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });
    }
}
