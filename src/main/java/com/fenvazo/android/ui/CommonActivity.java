/*
 * buildIntent packs a fragment class name and an argument bundle into an intent for this activity.
 * The start helpers launch that intent, adding the new-task flag when the caller is not an
 * activity. onCreate reads both back, turns on the up button and adds the named fragment to the
 * content view, but only on first creation.
 */
package com.fenvazo.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.fenvazo.android.ui.base.BaseActivity;

/**
 * Hosts the fragment named in its intent, with the intent's arguments. An int "background"
 * argument colours the window.
 */
public class CommonActivity extends BaseActivity {

    public static Intent buildIntent(Context context, String fragmentClass, Bundle args, boolean newTask) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra("fragment", fragmentClass);
        intent.putExtra("args", args);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void startFragment(Context context, String fragmentClass, Bundle args) {
        // Starting an activity from a non-activity context, such as the application or a service,
        // requires FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(buildIntent(context, fragmentClass, args, !(context instanceof Activity)));
    }

    public static void start(Context context, String fragmentClass) {
        startFragment(context, fragmentClass, null);
    }

    public static void openFragment(Context context, String fragmentClass) {
        startFragment(context, fragmentClass, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getBundleExtra("args");
        if (args == null) {
            // An empty bundle lets the background check and the fragment arguments work without
            // null checks.
            args = new Bundle();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (args.containsKey("background")) {
            getWindow().getDecorView().setBackgroundColor(args.getInt("background"));
        }
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("fragment"), args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
