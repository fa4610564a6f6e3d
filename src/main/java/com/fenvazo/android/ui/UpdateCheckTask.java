package com.fenvazo.android.ui;

/** The check after the user may have earned coins: the user is fetched and shown again. */
public class UpdateCheckTask extends LoginCheckTask {
    public UpdateCheckTask(SlideMenuFragment fragment) {
        super(fragment);
    }
}
