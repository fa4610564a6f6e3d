// SKELETON (main helper fills it)
package com.fenvazo.android.controller;

import android.app.Activity;

public class AutoUpdateControler {
    public AutoUpdateControler(Activity activity, boolean manual) {
    }

    public void setListener(OnDataLoadListener listener) {
    }

    public void check() {
    }
}
