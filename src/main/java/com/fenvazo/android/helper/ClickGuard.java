// SKELETON (web)
package com.fenvazo.android.helper;

import android.view.View;

public class ClickGuard {
    public static View.OnClickListener wrap(View.OnClickListener listener) {
        return listener;
    }
}
