/*
 * Hosts the main screen as a sliding-menu activity, with a tab fragment in front and a menu
 * fragment behind. onCreate starts the shell service and a ShuaManager, builds both fragments and
 * routes the launch intent through handleIntent. It then deals with unfinished downloads, runs an
 * update task on first run and performs a once-a-day sign-in. Later intents go through onNewIntent
 * to the same handleIntent, and onResume reads a shortcut extra to record the launch source. Menu
 * badges are set by showMainTab and setDownloadCount, and the ShuaManager is stopped in onDestroy.
 */
package com.fenvazo.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import android.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.fenvazo.android.R;
import com.fenvazo.android.controller.AppController;
import com.fenvazo.android.controller.AppSettingsController;
import com.fenvazo.android.controller.UpgradeController;
import com.fenvazo.android.util.AppPrefs;
import com.mgyun.general.net.NetworkChecker;
import com.fenvazo.android.helper.ExitHelper;
import com.fenvazo.android.helper.LoginHelper;
import com.fenvazo.android.service.MyApplication;

import com.mgyun.shua.shell.ShuaCallback;
import com.mgyun.shua.shell.ShuaService;
import com.mgyun.shua.shell.ShuaServiceFactory;
import com.mgyun.shua.state.monitor.ShuaListener;
import com.mgyun.shua.state.monitor.ShuaManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

import z.hol.net.download.file.FileDownloadManager;
import z.hol.net.download.file.FileDownloadTask;
import z.hol.net.download.file.FileStatusSaver;
import z.hol.shellandroid.ShellAndroid;

public class MainSlideActivity extends SlidingFragmentActivity implements
		ShuaCallback,ShuaListener {
	private MainTabFragment mainTabFragment;
	private SlideMenuFragment slideMenuFragment;
	private ExitHelper exitHelper;
	private MyApplication app;
	private ShellAndroid shellAndroid;
	private FileDownloadManager downloadManager;
	/**
	 * Built the first time onCreate finds pending downloads on a connection that is not Wi-Fi, and
	 * reused if shown again.
	 */
	private com.a.a.a.a.a_2 alertDialog;
	private ShuaManager shuaManager;
	private ShuaService shuaService;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = MyApplication.getInstance();
		shellAndroid = ShuaServiceFactory.getShell();
		// The service is obtained for the shell, given this activity as its callback and started
		// before the layout is set.
		shuaService = MyApplication.getInstance().getShuaService(shellAndroid);
		shuaService.setCallback(this);
		shuaService.start();
		setContentView(R.layout.mgy_main_slide_layout);
		downloadManager = FileDownloadManager.getInstance(this);
		exitHelper = new ExitHelper(this);
		
		shuaManager = new ShuaManager(this);
		shuaManager.setListener(this);
		shuaManager.start();

		// set the Behind View
		setBehindContentView(getLayoutInflater().inflate(
				R.layout.mgy_menu_drawer, null));

		// customize the SlidingMenu
		SlidingMenu menu = a();
		menu.a(SlidingMenu.LEFT);
		menu.b(SlidingMenu.TOUCHMODE_MARGIN);
		menu.i();
		menu.a(0.4f);

		// main tab section
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		mainTabFragment = new MainTabFragment();
		slideMenuFragment = new SlideMenuFragment();

		// The tags main and menu let the fragments be found by tag. The commit must come before
		// handleIntent below, which calls setCurrentTab on mainTabFragment.
		ft.replace(R.id.mgy_main_tab_panel, mainTabFragment,"main");
		ft.replace(R.id.mgy_slide_menu_panel, slideMenuFragment,"menu");
		ft.commit();
		
		handleIntent(getIntent());

		final AppPrefs prefs = AppPrefs.getInstance(getApplicationContext());
		// The last check time is read before any sign-in, so the day comparison below uses the
		// previous value.
		final long lasttime = prefs.getLastCheckTime();
		boolean checked = false;
		downloadManager = FileDownloadManager.getInstance(this);
		// Pending downloads are handled only when at least one task exists and com.d.a.h.c returns
		// nonzero. On Wi-Fi they resume at once; otherwise a dialog asks first, and
		// ExitConfirmListener handles its continue button.
		if(downloadManager.getTaskCount() > 0 && com.d.a.h.c(this) != 0){
			if(!NetworkChecker.isWifi(this)){
				if (alertDialog == null) {
					final com.a.a.a.a.b dialogBuilder = new com.a.a.a.a.b(this);
					dialogBuilder.b(R.string.msg_warning_network_2g3g);
					dialogBuilder.a(R.string.msg_btn_continue,
							new ExitConfirmListener(this));
					dialogBuilder.b(R.string.msg_btn_wait, null);
					dialogBuilder.a(false);
					alertDialog = dialogBuilder.b();
				}
				alertDialog.show();
			}else{
				this.resumeDownloads();
			}
		}
		
		if(prefs.isFirstRun()){
			new AutoUpdateTask(this).execute();
		}
		
		// Only day-of-year values are compared. For example, a last check on day 45 with today on
		// day 46 triggers the login check, while the same day-of-year a year apart compares equal
		// and skips it.
		Calendar cal = Calendar.getInstance();
		final int currentDay = cal.get(Calendar.DAY_OF_YEAR);
		cal.setTimeInMillis(lasttime);
		if(currentDay != cal.get(Calendar.DAY_OF_YEAR)){
			checked = LoginHelper.isLoggedIn(this);
		}
		// dailySignIn runs only when the day changed and the user is logged in; in every other
		// case checked stays false.
		if(checked){
			LoginHelper.dailySignIn(this, 1);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(null != shuaManager){
			shuaManager.stop();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never finishes the activity here. It moves the task to the background when the app
		// is set to keep running, otherwise it shows the exit prompt, and the key is consumed
		// either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (app != null && app.isKeepInBackground()) {
				moveTaskToBack(true);
			} else {
				exitHelper.showExitPrompt();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// setIntent makes getIntent in onResume return this intent, so its shortcut extra is
			// read there.
			setIntent(intent);
			handleIntent(intent);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			toggleSlidingMenu();
			return true;
		}

		return false;
	}

	private void handleIntent(Intent intent) {
		if (null != intent) {

			// This action shows the download tab and takes precedence over any indexTab extra.
			if ("com.mgyun.daemon.show.ui".equals(intent.getAction())) {
				showDownloadTab();
			} else if (intent.hasExtra("indexTab")) {
				// Values 0 to 2 select that tab, 4 shows the download tab (index 5) and 128 opens
				// the upgrade page. Any other value, including the -1 default, is ignored.
				int tab = intent.getIntExtra("indexTab", -1);
				switch (tab) {
				case 0:
					mainTabFragment.setCurrentTab(0);
					break;
				case 1:
					mainTabFragment.setCurrentTab(1);
					break;
				case 2:
					mainTabFragment.setCurrentTab(2);
					break;
				case 4:
					showDownloadTab();
					break;
				case 128:
					UpgradeController.getInstance(this).onUpgradePageShown();
					CommonActivity.start(this, AppUpgradeFragment.class.getName());
					break;
				default:
					break;

				}
			}
		}
		
	}

	private void showDownloadTab() {
		mainTabFragment.setCurrentTab(5);
	}

	public void showMainTab(int num) {
		if (slideMenuFragment != null) {
			// Slot 6 of the slide menu shows the given number as its badge.
			slideMenuFragment.setItemBadge(6, num);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		final Intent intent = getIntent();
		// The extra is removed only for the game shortcut, which also switches to tab 3. The
		// market and default sources are therefore recorded again on every resume until the intent
		// changes.
		String action = intent.getStringExtra("shortcut_action");
		if (!TextUtils.isEmpty(action)) {
			com.d.a.f.a(action);
			AppSettingsController controller = AppController.getInstance(this);
			if ("shortcut_action_game".equals(action)) {
				a().e();
				mainTabFragment.setCurrentTab(3);
				intent.removeExtra("shortcut_action");
				controller.recordLaunchSource("game");
			} else if ("shortcut_action_market"
					.equals(action)) {
				controller.recordLaunchSource("market");
			} else {
				controller.recordLaunchSource("default");
			}
		}
	}

	@Override
	public void onTaskUpdated() {
	}

	public void toggleSlidingMenu() {
		a().f();
	}

	public void setDownloadCount(int num) {
		if (slideMenuFragment != null) {
			slideMenuFragment.setItemBadge(7, num);
		}
	}

	@Override
	public void onStatusChanged(String filter) {
		// Any status change just updates the stored status in AppPrefs; the filter argument is not
		// used.
		AppPrefs.getInstance(getApplicationContext()).updateStatus();
	}

	@Override
	public void setAutoUpdate(boolean state) {
		final AppPrefs prefs = AppPrefs.getInstance(getApplicationContext());
		// When auto-update is fixed in preferences, this callback changes nothing. Enabling also
		// calls onAutoUpdateEnabled after storing the flag.
		if (!prefs.isAutoUpdateFixed()) {
			if (state) {
				prefs.setAutoUpdateEnabled(true);
				prefs.onAutoUpdateEnabled();
			} else {
				AppPrefs.getInstance(getApplicationContext()).setAutoUpdateEnabled(false);
			}
		}
	}
	
	final void resumeDownloads(){
		FileStatusSaver saver = downloadManager.getStatusSaver();
		// Null entries are skipped, and only tasks with status 2 are restarted, each followed by
		// its own toast.
		List<FileDownloadTask> tasks = saver.getDownloadTaskList(saver, downloadManager);
		FileDownloadTask task;
		for(int i = 0 ; i < tasks.size() ; i++){
			task = tasks.get(i);
			if(null == task){
				continue;
			}
			int status = task.getStatus();
			long id = task.getTaskId();
			if (status == 2){
				downloadManager.startTask(id);
				Toast.makeText(MainSlideActivity.this, "wifi已连接，继续未完成的下载任务", Toast.LENGTH_SHORT)
						.show();
			}
			
		}
	}
	
	final void updateDownloadCount(){
		// The badge counts unfinished tasks: for example, 5 tasks with 3 completed gives 2 in menu
		// slot 7.
		int taskNum = downloadManager.getTaskCount();
		int completedNum = downloadManager.getCompletedTaskCount();
		setDownloadCount(taskNum-completedNum);
	}
}
