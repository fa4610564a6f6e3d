/*
 * Applies a login state to the slide menu header: the logout button and coin view show only when
 * logged in, and logging out clears the nickname and restores the default picture. init must run
 * before setLoggedIn, because it looks up the button. run only sends the local broadcast with the
 * logout action.
 */
package com.fenvazo.android.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.fenvazo.android.R;

/** The header's login state; a user not shown yet is fetched. */
public class LogoutTask {
    private final SlideMenuFragment fragment;
    private View logoutButton;

    public LogoutTask(SlideMenuFragment fragment) {
        this.fragment = fragment;
    }

    public void init() {
        logoutButton = fragment.findView(R.id.btn_logout);
    }

    public void setLoggedIn(boolean loggedIn) {
        logoutButton.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        fragment.coinsView.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            fragment.nicknameView.setText(null);
            fragment.headerImage.setImageResource(R.drawable.pic_defalut_icon_app);
        } else if (fragment.nicknameView.length() == 0) {
            fragment.startLoginCheck();
        }
    }

    public void run() {
        LocalBroadcastManager.getInstance(fragment.getActivity())
                .sendBroadcast(new Intent("com.fenvazo.android.ui.logout"));
    }
}
