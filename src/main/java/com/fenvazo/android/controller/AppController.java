/*
 * Keeps usage counts for the app: each public method adds one to a fixed, named counter through
 * the parent's count method.
 */
package com.fenvazo.android.controller;

import android.content.Context;

public class AppController extends AppSettingsController {

    private AppController(Context context) {
        super(context);
    }

    /**
     * A new controller is built on every call, but all of them count into the same preferences
     * file the parent opens, so no counts are lost between instances.
     */
    public static AppController getInstance(Context context) {
        return new AppController(context);
    }

    public static AppController get(Context context) {
        return getInstance(context);
    }

    public void onCollect() {
        count("collect");
    }

    public void onTagClick() {
        count("tag_click");
    }

    public void onDownload(long subId) {
        count("download");
    }

    public void onShare(int channel) {
        count("share");
    }

    public void recordItemRemoved(long id) {
        count("item_removed");
    }

    public void recordFirstLaunch() {
        count("first_launch");
    }

    public void recordCategoryOpen() {
        count("category_open");
    }

    public void recordTopicOpen() {
        count("topic_open");
    }

    public void recordAppOpen() {
        count("app_open");
    }
}
