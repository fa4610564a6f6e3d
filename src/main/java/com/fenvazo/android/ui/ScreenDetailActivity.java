// SKELETON (detail helper fills it)
package com.fenvazo.android.ui;

import android.app.Activity;
import android.view.View;

import com.fenvazo.android.ui.base.BaseActivity;

public class ScreenDetailActivity extends BaseActivity {
    public static void launch(Activity activity, String[] screens, String[] previews, int position, View from) {
    }
}
