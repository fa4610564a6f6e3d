// SKELETON (main helper fills it)
package com.fenvazo.android.ui;

public class LogoutTask {
    public LogoutTask(SlideMenuFragment fragment) {
    }

    public void init() {
    }

    public void setLoggedIn(boolean loggedIn) {
    }

    public void run() {
    }
}
