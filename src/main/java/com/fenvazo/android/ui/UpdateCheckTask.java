/*
 * Runs the same "/user" request and header update as LoginCheckTask.
 */
package com.fenvazo.android.ui;

public class UpdateCheckTask extends LoginCheckTask {
    public UpdateCheckTask(SlideMenuFragment fragment) {
        super(fragment);
    }
}
