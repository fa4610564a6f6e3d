/*
 * Drives the home list screen: onContentReady builds a header with a category bar, a prompt bar
 * and a hidden gallery and attaches it to the list, then onActivityCreated wires a ListController
 * and queues a ListTask and a BannerTask on a TaskQueue before showing the loading state. Later
 * pages come through loadMore, which this fragment receives as the ListController's listener.
 * reload re-queues only the tasks whose loadedTasks bit is still clear. A ShuaManager started in
 * onActivityCreated reports status changes that just redraw the adapter, and onDestroyView cancels
 * paging and releases the adapter and list controller.
 */
package com.fenvazo.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvazo.android.R;
import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.model.LoadState;
import com.fenvazo.android.model.SelectedAppHolder;
import com.fenvazo.android.model.SpecialSubjectItem;
import com.fenvazo.android.controller.AppController;
import com.fenvazo.android.controller.AppEventListener;
import com.fenvazo.android.controller.TaskQueue;
import com.fenvazo.android.util.AppPrefs;
import com.fenvazo.android.view.ItemClickHandler;
import com.fenvazo.android.view.ItemSelectedHandler;
import com.fenvazo.android.view.list.ListController;
import com.fenvazo.android.view.list.ListLoadListener;
import com.fenvazo.android.view.list.ListState;
import com.fenvazo.android.view.adapter.AppAdapter;
import com.fenvazo.android.ui.base.LoadingFragment;
import com.fenvazo.android.view.AutoScrollGallery;
import com.fenvazo.android.view.YiPageIndicator;

import com.mgyun.shua.state.monitor.ShuaListener;
import com.mgyun.shua.state.monitor.ShuaManager;
import com.squareup.picasso.Picasso;

import z.hol.utils.IntBitSet;
import z.hol.utils.ThreadUtils;

public class AppMainFragment extends LoadingFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,AppEventListener,ListLoadListener,ShuaListener {

	ListView listView;
	AppAdapter adapter;

	private View headerView,categoryBar;
	View moreView;
	YiPageIndicator pageIndicator;
	AutoScrollGallery gallery;
	TextView messageText;
	ImageView iconImage;

	/**
	 * Banner and list each have their own load state. Both are reset in onActivityCreated, and
	 * loadMore refuses to page while bannerLoadState.loading is set.
	 */
	LoadState bannerLoadState = new LoadState();
	LoadState listLoadState = new LoadState();

	SelectedAppHolder selectedInfo;
	/**
	 * Holds the task started by loadMore, so a later call can tell whether one is still running
	 * and onDestroyView can cancel it.
	 */
	private ListTask loadTask;

	/**
	 * Bit 0 marks the banner as loaded and bit 1 marks the list; reload() re-queues only the
	 * tasks whose bit is clear.
	 */
	IntBitSet loadedTasks = new IntBitSet(0);
	/**
	 * Runs the queued BannerTask and ListTask instances once start is called; onActivityCreated
	 * and reload both add tasks before starting it.
	 */
	TaskQueue taskQueue = new TaskQueue();
	
	private ShuaManager shuaManager;
	
	Picasso imageLoader;
	
	ListController listController;
	
	/**
	 * Ends the controller's loading state and redraws the footer; loadMore uses it when it gives
	 * up after the network check.
	 */
	final void refreshList(){
		listController.stopLoading();
		listController.updateFooter();
	}
	@Override
	protected int getLayoutResId() {
		return R.layout.mgy_app_main;
	}

	@Override
	public void onItemRemoved(long id) {
		AppController.getInstance(getActivity()).recordItemRemoved(id);
	}

	@Override
	public void onStatusChanged(String state) {
		if(null != adapter){
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	protected void onContentReady() {
		
		listView = (ListView)getContentView().findViewById(R.id.app_list);
		
		// The header is inflated without a parent and added below with isSelectable false, so taps
		// on it never reach onItemClick, but it still occupies a position in the parent's adapter.
		headerView = getLayoutInflater(null).inflate(R.layout.mgy_home_header,null);
		iconImage = (ImageView)headerView.findViewById(R.id.placard_icon);
		categoryBar = headerView.findViewById(R.id.navbar);
		moreView = headerView.findViewById(R.id.promt_bar);
		messageText = (TextView) headerView.findViewById(R.id.notification_text);

		imageLoader = Picasso.with(getActivity());

		initListeners(categoryBar);
		moreView.setOnClickListener(this);
		pageIndicator = (YiPageIndicator) headerView.findViewById(R.id.indicator);
		gallery = (AutoScrollGallery) headerView.findViewById(R.id.gallery);
		gallery.setVisibility(View.GONE);
		gallery.setOnItemClickListener(new ItemClickHandler());
		// The gallery starts GONE, and its selection callbacks go to an ItemSelectedHandler that
		// holds pageIndicator.
		gallery.setOnItemSelectedListener(new ItemSelectedHandler(pageIndicator));
		listView.addHeaderView(headerView, null, false);
		listView.setOnItemClickListener(this);
		
		// InitTask is executed directly instead of through taskQueue, so it is not part of the
		// queued banner and list loads.
		new InitTask(this).execute();
		
		final AppPrefs prefs = AppPrefs.getInstance(getActivity());
		// First launch is recorded only while this fragment is the current page; otherwise the
		// first-run flag stays set and is checked again the next time the content is ready.
		if(prefs.isFirstRun()){
			if(isCurrentPage()){
				AppController.getInstance(getActivity()).recordFirstLaunch();
				prefs.clearFirstRun();
			}
		}
	}

	private void initListeners(View view) {
		view.findViewById(R.id.perfect_subject).setOnClickListener(this);
		view.findViewById(R.id.necessary_gift).setOnClickListener(this);
		view.findViewById(R.id.light_app).setOnClickListener(this);
		view.findViewById(R.id.app_grid_item4).setOnClickListener(this);
	}

	@Override
	protected void reload() {
		// When com.d.a.h.c returns 0, the method only shows a network error toast and queues
		// nothing. Any other value queues the missing tasks, shows loading and starts the queue.
		if(com.d.a.h.c(getActivity()) == 0){
			showToastRes(R.string.msg_network_error);
		}else{
			if(!loadedTasks.get(0)){
				taskQueue.add(new BannerTask(this));
			}
			if(!loadedTasks.get(1)){
				taskQueue.add(new ListTask(this));
			}
			showLoading();
			taskQueue.start();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setEmptyMessage(R.string.msg_empty_list);
		bannerLoadState.reset();
		listLoadState.reset();
		
		// A manager left from an earlier onActivityCreated is stopped before the new one replaces
		// it, so only one instance reports to this listener.
		if (null != shuaManager) {
			shuaManager.stop();
		}
		shuaManager = new ShuaManager(getActivity());
		shuaManager.setListener(this);
		shuaManager.start();
		
		// The controller gets the list view, its RelativeLayout container and this listener before
		// init, and updateFooter then draws the initial footer.
		listController = new ListController(getActivity());
		listController.setListView(listView);
		listController.setContainer((RelativeLayout)getContentView());
		listController.setListener(this);
		listController.init();
		listController.updateFooter();
		// Here the list task is queued ahead of the banner task, the reverse of the order reload
		// uses.
		taskQueue.add(new ListTask(this));
		taskQueue.add(new BannerTask(this));
		showLoading();
		taskQueue.start();
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.promt_bar:
			final ItemClickHandler handler = new ItemClickHandler();
			handler.handleClick(getActivity(), selectedInfo);
			break;
		case R.id.necessary_gift:
			AppController.getInstance(getActivity()).recordCategoryOpen();
			CommonActivity.start(getActivity(), NecessaryAppFragment.class.getName());
			break;
		case R.id.light_app:
			AppController.getInstance(getActivity()).recordCategoryOpen();
			CommonActivity.start(getActivity(), LightAppFragment.class.getName());
			break;
		case R.id.app_grid_item4:
			AppController.getInstance(getActivity()).recordTopicOpen();
			CommonActivity.start(getActivity(), GameOnlineAppFragment.class.getName());
			break;
		case R.id.perfect_subject:
			AppController.getInstance(getActivity()).recordTopicOpen();
			CommonActivity.start(getActivity(), SpecialSubjectFragment.class.getName());
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != shuaManager) {
			shuaManager.stop();
		}
	}

	@Override
	public void loadMore() {
		// Paging is skipped while a load is in flight or the controller reports NOMOREDATA. After
		// a failed network check, refreshList resets the footer so the list does not stay in its
		// loading state.
		if (listController.isLoading() || listController.getState() == ListState.NOMOREDATA) {
			return;
		}
		if(com.d.a.h.c(getActivity()) == 0){
			showToastRes(R.string.msg_network_error);
			refreshList();
			return;
		}
		if (bannerLoadState.loading) {
			return;
		}
		// A new ListTask is created only when the previous one is not running, so this method
		// never starts a second paging request alongside one in progress.
		if (!ThreadUtils.isAsyncTaskRunning(loadTask)) {
			loadTask = new ListTask(this);
			loadTask.execute();
		}
	}
	@Override
	public void onLoadError() {
		super.onLoadError();
		// After the base error handling, the empty message is set back to the empty-list text.
		setEmptyMessage(R.string.msg_empty_list);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The adapter is released and cleared after the paging task is cancelled, so a later
		// onStatusChanged finds adapter null and does nothing.
		ThreadUtils.cancelAsyncTask(loadTask);
		if (adapter != null) {
			adapter.release();
			adapter = null;
		}
		if(null != listController){
			listController.release();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(null == parent.getAdapter())
			return;
		// The parent's adapter also covers the header, so position indexes it directly. Rows of
		// view type 0 hold AppInfo and all other rows hold SpecialSubjectItem.
		if (parent.getAdapter().getItemViewType(position) == 0) {
			AppInfo info = (AppInfo) parent.getAdapter().getItem(position);
			if (null != info) {
				AppController controller = AppController.getInstance(getActivity());
				info.markViewed();
				controller.recordAppOpen();
				AppDetailFragment.launch(getActivity(), info);
			}	
		} else {
			// This branch also requires this fragment's adapter field to be non-null, even though
			// the item itself is read from the parent's adapter.
			if(null != adapter){
				SpecialSubjectItem info = (SpecialSubjectItem) parent.getAdapter().getItem(position);
				if (null != info) {
					SpecialSubjectDetailFragment.start(getActivity(), info.getId(),
							info.getTitle(), info.getImageUrl(), info.getDescription());
				}
			}
		}
	}
	
}
