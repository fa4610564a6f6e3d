/*
 * Shows one screenshot on its own screen. launch passes only the URL at the chosen position, and
 * onCreate loads it into a bare ImageView.
 */
package com.fenvazo.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fenvazo.android.ui.base.BaseActivity;

public class ScreenDetailActivity extends BaseActivity {
    public static void launch(Activity activity, String[] screens, String[] previews, int position, View from) {
        // Only screens[position] goes into the intent, so position must lie within screens.
        activity.startActivity(new Intent(activity, ScreenDetailActivity.class).putExtra("url", screens[position]));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView view = new ImageView(this);
        setContentView(view);
        String url = getIntent().getStringExtra("url");
        // A missing or empty URL becomes null, because Picasso rejects an empty path.
        Picasso.with(this).load(TextUtils.isEmpty(url) ? null : url).into(view);
    }
}
