package com.fenvazo.android.model;

/** A promoted app (prompt bar or banner): message, picture and the app. */
public class SelectedAppHolder {
    public final String message;
    public final String imageUrl;
    public final AppInfo app;

    public SelectedAppHolder(String message, String imageUrl, AppInfo app) {
        this.message = message;
        this.imageUrl = imageUrl;
        this.app = app;
    }
}
