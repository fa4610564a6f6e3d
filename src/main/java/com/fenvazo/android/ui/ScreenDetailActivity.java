package com.fenvazo.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.d.a.v;
import com.fenvazo.android.ui.base.BaseActivity;

public class ScreenDetailActivity extends BaseActivity {
    public static void launch(Activity activity, String[] screens, String[] previews, int position, View from) {
        activity.startActivity(new Intent(activity, ScreenDetailActivity.class).putExtra("url", screens[position]));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = new ImageView(this);
        setContentView(view);
        v.a(this).a(getIntent().getStringExtra("url")).a(view);
    }
}
