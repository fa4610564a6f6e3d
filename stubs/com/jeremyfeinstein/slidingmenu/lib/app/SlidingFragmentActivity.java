// Replacement for the sliding menu library's activity: its content and behind view sit in a SlidingMenu.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends AppCompatActivity {
    private SlidingMenu menu;

    public SlidingMenu a() {
        return menu;
    }

    @Override
    public void setContentView(int layoutResID) {
        menu = new SlidingMenu(this);
        getLayoutInflater().inflate(layoutResID, menu);
        super.setContentView(menu);
    }

    public void setBehindContentView(View view) {
        view.setVisibility(View.GONE);
        menu.addView(view);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
