/*
 * Runs the side menu. It shows three groups of menu rows, opens a page for each tapped row, and
 * keeps the logout button and update checks in step with login state. onActivityCreated builds the
 * list adapter, the logout task, the update controller and two local receivers, and it needs
 * listView to be set already by onContentReady. onMenuItemClick maps each row's id, minus
 * menuIdBase, to a screen, and some rows go through login first. Login results come back through
 * onActivityResult. checkLogin keeps logoutTask in step on every resume, on logout broadcasts and
 * in onResume. Each receiver is unregistered in the lifecycle method paired with where it was
 * registered.
 */
package com.fenvazo.android.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvazo.android.R;
import com.fenvazo.android.controller.AutoUpdateControler;
import com.fenvazo.android.controller.EventTracker;
import com.fenvazo.android.controller.OnDataLoadListener;
import com.fenvazo.android.data.config.AppConfig;
import com.fenvazo.android.helper.LoginHelper;
import com.fenvazo.android.helper.OnUserUpdateListener;
import com.fenvazo.android.helper.ThrottledClickListener;
import com.fenvazo.android.service.MyApplication;
import com.fenvazo.android.util.AppPrefs;
import com.fenvazo.android.util.NetworkUtils;
import com.fenvazo.android.ui.base.BaseFragment;
import com.fenvazo.android.ui.base.WebActivity;
import com.fenvazo.android.ui.tools.AppUninstallFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import z.hol.utils.ThreadUtils;
import z.hol.utils.Utils;

public class SlideMenuFragment extends BaseFragment implements
		View.OnClickListener, OnDataLoadListener, OnUserUpdateListener {
	ListView listView;
	ImageView headerImage;
	TextView nicknameView;
	TextView coinsView;
	MenuAdapter menuAdapter;
	Picasso imageLoader;
	AutoUpdateControler updateController;
	/**
	 * Offset added to every menu item id when rows are built; onMenuItemClick subtracts it back,
	 * so both sides stay aligned whatever value it holds.
	 */
	public int menuIdBase = 110;
	/**
	 * Kept so startLoginCheck can see whether a check is still running before starting another.
	 */
	private LoginCheckTask loginCheckTask = null;
	private UpdateCheckTask updateTask;
	private LogoutTask logoutTask;
	private LogoutReciver logoutReceiver;
	private ChangeHeaderReceiver changeHeaderReceiver;
	/**
	 * Built with the fragment itself; it is registered in onAttach and unregistered in onDetach,
	 * not tied to the view.
	 */
	BroadcastReceiver refreshReceiver = new RefreshUpdateReceiver(this);

	// 根据菜单项 id 打开对应页面
	final void onMenuItemClick(int position) {
		// Null until onActivityCreated has built the adapter; clicks before that do nothing.
		if (menuAdapter != null) {
			Object item = menuAdapter.getItem(position);
			// Positions whose item is not a MenuItem2 are ignored.
			if (item instanceof MenuItem2) {
				// Ids are built as menuIdBase + n. Example: id 113 gives case 3, the download manager.
				switch (((MenuItem2) item).itemId - menuIdBase) {
				case 1: {
					EventTracker.getInstance(getActivity()).trackUninstall();
					CommonActivity.start(getActivity(),
							AppUninstallFragment.class.getName());
					break;
				}
				// Marks the upgrade page as seen in prefs, then sends the download-changed intent
				// through the global sendBroadcast, not LocalBroadcastManager.
				case 2:
					CommonActivity.start(getActivity(),
							AppUpgradeFragment.class.getName());
					AppPrefs.getInstance(getActivity()).setUpgradeSeen(true);
					getActivity().sendBroadcast(
							new Intent("com.appcool.download.changed"));
					break;
				case 3:
					CommonActivity.start(getActivity(),
							DownloadMangerFragment.class.getName());
					AppPrefs.getInstance(getActivity()).setDownloadSeen(true);
					getActivity().sendBroadcast(
							new Intent("com.appcool.download.changed"));
					break;
				// Logged in: track and open favourites. Otherwise the login page opens with a
				// plain start, so returning from it does not reopen favourites.
				case 4:
					if (LoginHelper.isLogin(getActivity())) {
						EventTracker.getInstance(MyApplication.getInstance())
								.trackFavourite();
						CommonActivity.start(getActivity(),
								PersonalMyFavouritFragment.class.getName());
						break;
					}
					CommonActivity.start(getActivity(),
							LoginAllFragment.class.getName());
					break;
				case 5:
					CommonActivity.start(getActivity(),
							DaemonFragment.class.getName());
					break;
				case 6: {
					EventTracker.getInstance(getActivity()).trackCheckUpdate();
					// Results of the check come back to this fragment's onLoadError or
					// onLoadEmpty, because onActivityCreated set it as the controller's listener.
					updateController.check();
					break;
				}
				case 7:
					CommonActivity.start(getActivity(),
							SettingFragment.class.getName());
					break;
				case 8: {
					Context activity = getActivity();
					activity.startActivity(new Intent(activity,
							FeedbackActivity.class));
					break;
				}
				// With no network nothing happens. Logged in: re-run the login check. Otherwise
				// login opens for request code 21, and onActivityResult starts the login check on
				// RESULT_OK.
				case 9:
					if (NetworkUtils.checkNetwork(getActivity())) {
						if (LoginHelper.isLogin(getActivity())) {
							startLoginCheck();
							break;
						}
						startActivityForResult(CommonActivity.buildIntent(
								getActivity(), LoginAllFragment.class.getName(),
								null, false), 21);
					}
					break;
				case 10:
					if (LoginHelper.isLogin(getActivity())) {
						EventTracker.getInstance(getActivity())
								.trackScratchCard();
						// Sets the pending flag that onResume reads, so the next resume while
						// still logged in runs startUpdateCheck.
						MyApplication.getInstance().markUpdatePending();
						Bundle bundle = new Bundle();
						bundle.putBoolean("token", true);
						bundle.putBoolean("share", false);
						bundle.putString("url", AppConfig.scratchCardUrl);
						bundle.putString("title", "刮刮乐");
						WebActivity.loadWeb(getActivity(), bundle);
						break;
					}
					// Request code 22: after a successful login, onActivityResult opens the web
					// page with the same token, share and url values.
					startActivityForResult(CommonActivity.buildIntent(
							getActivity(), LoginAllFragment.class.getName(),
							null, false), 22);
					break;
				case 11:
					if (NetworkUtils.checkNetwork(getActivity())) {
						CommonActivity.start(getActivity(),
								GameRadarScanFragment.class.getName());
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * A new task object is made each time because an AsyncTask can run only once. The running
	 * check stops repeated taps from stacking parallel checks.
	 */
	final void startLoginCheck() {
		if (!ThreadUtils.isAsyncTaskRunning(loginCheckTask)) {
			loginCheckTask = new LoginCheckTask(this);
			loginCheckTask.execute();
		}
	}

	/**
	 * Needs logoutTask to exist, so this must not run before onActivityCreated. LogoutReciver and
	 * onResume both call it after that.
	 */
	final boolean checkLogin() {
		boolean isLogin = LoginHelper.isLogin(getActivity());
		logoutTask.setLoggedIn(isLogin);
		return isLogin;
	}

	/**
	 * Same running-task guard as startLoginCheck, but the task is started through
	 * ThreadUtils.compatAsyncTaskExecute, not execute.
	 */
	final void startUpdateCheck() {
		if (!ThreadUtils.isAsyncTaskRunning(updateTask)) {
			updateTask = new UpdateCheckTask(this);
			ThreadUtils.compatAsyncTaskExecute(updateTask);
		}
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.fragment_slide_menu;
	}

	/**
	 * position is an adapter position, not an item id. Returns quietly if the view, the adapter or
	 * a MenuItem2 at that position is missing; otherwise the count is stored and the list redrawn.
	 */
	public final void setItemBadge(int position, int unreadCount) {
		if (listView == null) {
			return;
		}

		MenuAdapter adapter = (MenuAdapter) listView.getAdapter();
		if (adapter == null) {
			return;
		}

		Object item = adapter.getItem(position);
		if (!(item instanceof MenuItem2)) {
			return;
		}

		((MenuItem2) item).badgeCount = unreadCount;
		adapter.notifyDataSetChanged();
	}

	@Override
	protected final void onContentReady() {
		listView = (ListView) findView(R.id.list);
		headerImage = (ImageView) findView(R.id.image);
		nicknameView = (TextView) findView(R.id.nickname);
		coinsView = (TextView) findView(R.id.coins);
		findView(R.id.btn_logout).setOnClickListener(this);

		listView.setOnItemClickListener(ThrottledClickListener
				.wrap(new MenuItemClickListener(this)));
	}

	@Override
	public final void updateCoins() {
		// 更新金币
		coinsView.setText(AppPrefs.getInstance(getActivity()).getCoins() + "金币");
	}

	@Override
	public final void onLoadError() {
		// Suppressed in quiet mode, while onLoadEmpty always shows its toast.
		if (!isQuietMode()) {
			showToastRes(R.string.msg_acct_out);
		}
	}

	@Override
	public final void onLoadEmpty() {
		showToastRes(R.string.msg_need_reload);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Utils.getVersionName(getActivity());
		imageLoader = Picasso.with(getActivity());

		// 退出登录注销信息
		logoutTask = new LogoutTask(this);
		logoutTask.init();
		logoutReceiver = new LogoutReciver(this);
		// This action must match the string compared in LogoutReciver.onReceive, or broadcasts
		// arrive but are ignored.
		logoutReceiver.registerAction("com.fenvazo.android.ui.logout");

		changeHeaderReceiver = new ChangeHeaderReceiver(this);
		changeHeaderReceiver.registerAction("com.fenvazo.android.ui.changeheader");

		// 自动更新
		updateController = new AutoUpdateControler(getActivity(), true);
		updateController.setListener(this);
		// Row ids run menuIdBase+1 to +4 in the first group, +5 to +8 in the second and +9 to +11
		// in the ad group.
		List<MenuItem2> firstGroup = new ArrayList<MenuItem2>();
		List<MenuItem2> secondGroup = new ArrayList<MenuItem2>();

		List<MenuItem2> adGroup = new ArrayList<MenuItem2>();

		firstGroup.add(new MenuItem2(R.drawable.main_index,
				R.string.home_text, menuIdBase + 1));
		firstGroup.add(new MenuItem2(R.drawable.icon_authentication,
				R.string.authentication, menuIdBase + 2));
		firstGroup.add(new MenuItem2(R.drawable.menu_friend,
				R.string.share_friend_text, menuIdBase + 3));
		firstGroup.add(new MenuItem2(R.drawable.icon_main_warn,
				R.string.safe_warn, menuIdBase + 4));

		secondGroup.add(new MenuItem2(R.drawable.icon_main_charge,
				R.string.test_money, menuIdBase + 5));
		secondGroup.add(new MenuItem2(R.drawable.icon_help, R.string.please_help,
				menuIdBase + 6));
		secondGroup.add(new MenuItem2(R.drawable.ic_star, R.string.my_collect,
				menuIdBase + 7));
		secondGroup.add(new MenuItem2(R.drawable.menu_zhuanshi,
				R.string.jieshu_zapan, menuIdBase + 8));

		adGroup.add(new MenuItem2(R.drawable.menu_redpacket,
				R.string.shengcun_hongbao, menuIdBase + 9));
		adGroup.add(new MenuItem2(R.drawable.menu_samo, 
				R.string.multiple_account, menuIdBase + 10));
		adGroup.add(new MenuItem2(R.drawable.menu_youxiao,
				R.string.youxiao_hongbao, menuIdBase + 11));

		MenuGroupAdapter menuGroup1 = new MenuGroupAdapter(getActivity(),
				firstGroup);
		MenuGroupAdapter menuGroup2 = new MenuGroupAdapter(getActivity(),
				secondGroup);
		MenuGroupAdapter adGroup1 = new MenuGroupAdapter(getActivity(),
				adGroup);

		MenuAdapter adapter = new MenuAdapter(getActivity());
		// Groups are added in this order: the ad group, then groups one and two.
		adapter.addGroup(adGroup1);
		adapter.addGroup(menuGroup1);
		adapter.addGroup(menuGroup2);
		listView.setAdapter(adapter);
		// Assigned only after the list has its adapter; onMenuItemClick treats null as not ready.
		menuAdapter = adapter;

		((MainSlideActivity) getActivity()).updateDownloadCount();

		// 登录状况及变更检查
		LoginHelper.setListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 22 follows the scratch card login and 21 the login for item 9; other codes and non-OK
		// results do nothing.
		if (requestCode == 22) {
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("token", true);
				bundle.putBoolean("share", false);
				bundle.putString("url", AppConfig.scratchCardUrl);
				WebActivity.loadWeb(getActivity(), bundle);
			}
		} else if (requestCode == 21) {
			// 重新加载用户信息
			if (resultCode == Activity.RESULT_OK) {
				startLoginCheck();
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registered here rather than in onActivityCreated, so the receiver stays registered for
		// the whole attachment, across view recreation.
		IntentFilter filter = new IntentFilter("refresh_update_app_action ");
		LocalBroadcastManager.getInstance(activity).registerReceiver(
				refreshReceiver, filter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_logout:
			// The logout button's only action; logoutTask was created in onActivityCreated.
			logoutTask.run();
			break;
		default:
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registrations in onActivityCreated; LoginHelper's listener is cleared
		// here as well.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				logoutReceiver); // 退出登录
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				changeHeaderReceiver);
		LoginHelper.removeListener(); // 登录检查
	}

	@Override
	public void onDetach() {
		// Runs before super.onDetach and pairs with the registration in onAttach.
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				refreshReceiver);
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();

		((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();

		// 检查更新
		boolean isLogin = checkLogin();
		// checkLogin runs on every resume, so logoutTask is refreshed even when no update is
		// pending. The update check needs both the pending flag and a login.
		if (MyApplication.getInstance().isUpdatePending() && isLogin) {
			startUpdateCheck();
		}
	}
}
