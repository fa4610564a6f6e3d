// SKELETON (main helper fills it)
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends AppCompatActivity {
    private final SlidingMenu menu = new SlidingMenu();

    public SlidingMenu a() {
        return menu;
    }

    public void setBehindContentView(View view) {
    }
}
