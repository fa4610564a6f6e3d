/*
 * Listens on the app-local broadcast channel and, on the logout action, clears the stored login
 * through LoginHelper. It then has the owning slide menu fragment re-read the login state.
 */
package com.fenvazo.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.fenvazo.android.helper.LoginHelper;

public class LogoutReciver extends BroadcastReceiver {
	final SlideMenuFragment fragment;

	public LogoutReciver(SlideMenuFragment f) {
		fragment = f;
	}

	public final void registerAction(String action) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		// Registration uses the fragment's activity, so the fragment must be attached to an
		// activity when this is called.
		LocalBroadcastManager.getInstance(
				fragment.getActivity().getApplicationContext())
				.registerReceiver(this, filter);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.fenvazo.android.ui.logout")) {
			LoginHelper.logout(fragment.getActivity()
					.getApplicationContext());// 退出登录
			fragment.checkLogin();
		}
	}
}
