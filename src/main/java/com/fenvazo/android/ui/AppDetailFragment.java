/*
 * Shows one app's detail page, first from the summary file passed in the launch arguments and then
 * from a full record loaded in the background. onActivityCreated binds the views, registers with
 * the collect manager, the download manager and a connection watcher, sets up the action bar,
 * fills the summary views and starts DetailLoadTask. When the load finishes, showDetail stores the
 * record in appInfo, fills the detail views and attaches the child fragments. From then on,
 * download events, clicks and lifecycle callbacks read appInfo. Events and clicks that need it do
 * nothing while it is still null.
 */
package com.fenvazo.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvazo.android.R;
import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.model.CollectRequest;
import com.fenvazo.android.controller.AppController;
import com.fenvazo.android.data.api.DataSources;
import com.fenvazo.android.data.api.DetailDataSource;
import com.fenvazo.android.util.AppSettings;
import com.fenvazo.android.util.CollectManager;
import com.fenvazo.android.util.IntentHelper;
import com.fenvazo.android.util.NetworkUtils;
import com.fenvazo.android.helper.BaseLoadTask;
import com.fenvazo.android.helper.ReportHelper;
import com.fenvazo.android.helper.TokenHelper;
import com.fenvazo.android.service.MyApplication;
import com.fenvazo.android.ui.base.BaseFragment;
import com.fenvazo.android.view.DownloadActionButton;
import com.fenvazo.android.view.FlowFrameLayout;
import com.fenvazo.android.view.HorizontalListView;
import com.fenvazo.android.view.TipImageButton;
import com.fenvazo.android.view.UnfoldTextView;
import com.fenvazo.android.watcher.ConnectionWatcher;
import com.fenvazo.android.watcher.ReceiverWatcher;
import com.mgyun.general.net.NetworkChecker;
import com.mgyun.shua.helper.DownloadHelper;
import com.squareup.picasso.Picasso;

import java.io.File;

import z.hol.inject.ViewInject;
import z.hol.inject.annotation.BindId;
import z.hol.loadingstate.LoadingStateLayout;
import z.hol.loadingstate.view.SimpleViewWithLoadingState;
import z.hol.model.SimpleFile;
import z.hol.net.download.AbsDownloadManager;
import z.hol.net.download.file.FileDownloadManager;
import z.hol.net.download.file.FileDownloadTask;

/**
 * Hosted through CommonActivity. Handles toolbar and download-bar clicks, screenshot taps, collect
 * results, connection broadcasts for the badge, and reload requests from the loading view.
 */
public class AppDetailFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CollectManager.CollectListener, ReceiverWatcher.Listener,
                                                               LoadingStateLayout.ReloadingListener {

    public static void launch(Context context, SimpleFile file) {
        launchWithExtras(context, file, null, null);
    }

    /**
     * Puts the file under "appinfo" and both extras under "ext" and "ext2". The extras are only
     * read back in fetchDetail, which passes them to getAppDetail. The background colour is stored
     * as a resolved colour int, not a resource id.
     */
    public static void launchWithExtras(Context context, SimpleFile file, String ext, String ext2) {
        Bundle args = new Bundle();
        args.putSerializable("appinfo", file);
        args.putString("ext", ext);
        args.putString("ext2", ext2);
        args.putInt("background", context.getResources().getColor(R.color.white));
        CommonActivity.startFragment(context, AppDetailFragment.class.getName(), args);
    }

    @BindId(R.id.scroller)
    private NestedScrollView scrollView;

    private ImageView searchView;

    private TipImageButton downloadButton;

    /**
     * The summary passed in the arguments. Its sub id keys the detail request, the collect
     * requests and the reporter.
     */
    private SimpleFile appFile;

    /**
     * The fully loaded record. It stays null until showDetail runs with a non-null result, and
     * every download event and download click is gated on it.
     */
    private AppInfo appInfo;

    @BindId(R.id.screen)
    private HorizontalListView screenList;

    @BindId(R.id.app_icon)
    private ImageView iconView;

    @BindId(R.id.app_name)
    private TextView nameView;

    @BindId(R.id.rating)
    private RatingBar ratingBar;

    @BindId(R.id.size)
    private TextView sizeView;

    @BindId(R.id.download_tip)
    private TextView downloadTipView;

    @BindId(R.id.flow_layout_tags)
    private FlowFrameLayout tagsLayout;

    @BindId(R.id.app_describe)
    private TextView describeView;

    @BindId(R.id.layout_introduce)
    private View introduceLayout;

    @BindId(R.id.introduce)
    private UnfoldTextView introduceText;

    @BindId(R.id.loading)
    private SimpleViewWithLoadingState loadingView;

    @BindId(R.id.container_more_info)
    private View moreInfoLayout;

    @BindId(R.id.action)
    private DownloadActionButton actionButton;

    @BindId(R.id.layout_download)
    private View downloadLayout;


    private Picasso imageLoader;

    private DetailLoadTask loadTask;

    private CollectManager collectManager;

    /**
     * Set from the server in fetchDetail and by the collect callbacks. It decides whether the
     * collect menu item adds or cancels.
     */
    private boolean collected = false;

    /**
     * Starts true and is only cleared between onPause and onResume. bindDetailViews attaches the
     * child fragments only while it is true.
     */
    private boolean resumed = true;

    private FileDownloadManager downloadManager;

    private ReportHelper reporter;

    private ReceiverWatcher.Listener refreshReceiver = new ReceiverWatcher.Listener() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshDownloadButton();
        }
    };

    /**
     * Receives download-manager events for every task. filterId limits them to tasks for this app,
     * and each passing event just redraws the action button from appInfo.
     */
    private AbsDownloadManager.DownloadUIHandler downloadListener = new AbsDownloadManager.DownloadUIHandler() {
        @Override
        protected boolean filterId(long taskId) {
            // Before the detail has loaded, every event is filtered out. A task matches only when
            // both its file's sub id and type equal appInfo's.
            if (appInfo != null) {
                FileDownloadTask task = (FileDownloadTask) downloadManager.getTask(taskId);
                if (task != null) {
                    SimpleFile simple = task.getSimpeFile();
                    if (simple != null) {
                        return simple.getSubId() == appInfo.getSubId() && simple.getType() == appInfo.getType();
                    }
                }
            }
            return false;
        }

        @Override
        public void onAdd(long taskId) {
            refreshDownloadButton();
        }

        @Override
        public void onRemove(long taskId) {
            refreshDownloadButton();
        }

        @Override
        public void onComplete(long taskId) {
            refreshDownloadButton();
            // The silent-install tip is shown once per settings store. It appears only when silent
            // install is enabled and the shown flag is still false, and the flag is set before the
            // toast so later completions skip it.
            FragmentActivity aty = getActivity();
            if (aty != null) {
                AppSettings settings = AppSettings.get(aty.getApplicationContext());
                if (settings.isSilentInstallEnabled() && !AppSettings.get(aty).isSilentInstallTipShown()) {
                    AppSettings.get(aty).setSilentInstallTipShown(true);
                    showToastRes(R.string.tip_install_silence);
                }
            }
        }

        @Override
        public void onCancel(long taskId) {
            refreshDownloadButton();
        }

        @Override
        public void onWait(long taskId) {
            refreshDownloadButton();
        }

        @Override
        public void onStart(long taskId, long total, long offset) {
            refreshDownloadButton();
        }

        @Override
        public void onError(long taskId, int err) {
            refreshDownloadButton();
        }

        @Override
        public void onProgress(long taskId, long total, long loaded) {
            refreshDownloadButton();
        }

        @Override
        public void onPrepare(long taskId) {
            refreshDownloadButton();
        }
    };

    private ConnectionWatcher watcher;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_app_detail_2;
    }

    @Override
    protected void onContentReady() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // A missing or wrongly typed argument ends the activity and skips all setup. The fields
        // then stay null, which is why onDestroyView checks watcher.
        if (args == null || !(args.getSerializable("appinfo") instanceof SimpleFile)) {
            finishActivity();
        } else {
            // Must run first, because every later step in this branch uses the @BindId views.
            ViewInject.inject(getContentView(), this);
            appFile = (SimpleFile) args.getSerializable("appinfo");
            imageLoader = Picasso.with(getContext());
            // Gives the horizontal screenshot list the vertical scroller as its parent.
            screenList.setScrollParent(scrollView);
            screenList.setOnItemClickListener(this);
            // Styles the text view inside the foldable introduction: 1.2× line spacing, 14sp,
            // gray.
            TextView textView = introduceText.getInternalTextView();
            textView.setLineSpacing(0, 1.2f);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            textView.setTextColor(getResources().getColor(R.color.gray_6));
            collectManager = CollectManager.get(getActivity());
            collectManager.setCollectListener(this);
            // Assigned before initActionBar, whose refreshTaskBadge reads downloadManager.
            downloadManager = FileDownloadManager.getInstance(getActivity().getApplicationContext());
            downloadManager.registUIHandler(downloadListener);
            reporter = new ReportHelper(getActivity(), appFile.getSubId());
            tagsLayout.setCenterHorizontal(true);
            downloadLayout.setOnClickListener(this);
            loadingView.setReloadingListener(this);
            initActionBar();
            // Shows the summary straight away. loadDetail then replaces it with the full record
            // once the background load returns.
            bindAppInfo();
            loadDetail();
        }
    }

    private void initActionBar() {
        this.setHasOptionsMenu(true);
        ActionBar actionBar = getActionBarCompat();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back_gray);
        actionBar.setCustomView(R.layout.inc_app_detail_option);
        actionBar.setDisplayShowCustomEnabled(true);
        ViewGroup group = (ViewGroup) actionBar.getCustomView();
        searchView = (ImageView) group.findViewById(R.id.search);
        downloadButton = (TipImageButton) group.findViewById(R.id.download);
        downloadButton.setTipBackground(R.drawable.icon_tip_bg_2);
        downloadButton.setTipTextColor(R.color.white);
        searchView.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        refreshTaskBadge();
        // Uses the application context so the watcher does not hold this activity. Its broadcasts
        // arrive in onReceive and refresh the badge.
        watcher = new ConnectionWatcher(getContext().getApplicationContext());
        watcher.setListener(this);
        watcher.start();
    }

    /**
     * Undoes what onActivityCreated registered: the load task, the download UI handler and the
     * connection watcher (none of them when it finished the activity instead).
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelLoad();
        if (watcher != null) {
            downloadManager.unregistUIHandler(downloadListener);
            watcher.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Download events may have been missed or the button left stale while paused, so the
        // button is redrawn from the current task state.
        refreshDownloadButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.action_detail_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ids it does not handle.
        switch (item.getItemId()) {
            case R.id.action_share:
                Intent mIntent = new Intent(Intent.ACTION_SEND);
                fillShareIntent(mIntent);
                startActivity(Intent.createChooser(mIntent, getActivity().getTitle()));
                break;
            case R.id.action_collect:
                // Collecting needs network and a login. Without a login the login screen opens
                // instead, and the result arrives later in the CollectListener callbacks.
                if (NetworkUtils.checkNetwork(getActivity())) {
                    if (TokenHelper.isLoggedIn(getActivity())) {
                        CollectRequest request = new CollectRequest();
                        request.setSubId(appFile.getSubId());
                        if (!collected) {
                            AppController.get(getActivity()).onCollect();
                            collectManager.collect(request);
                        } else {
                            collectManager.cancelCollect(request);
                        }
                    } else {
                        CommonActivity.startFragment(getActivity(), LoginAllFragment.class.getName(), null);
                    }
                }
                break;
            case R.id.action_report:
                reporter.report();
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == screenList && appInfo != null) {
            String[] screens = appInfo.getScreenshots();
            String[] previews = appInfo.getThumbnails();
            // Without thumbnails the full screenshots double as previews.
            if (previews == null) {
                previews = screens;
            }
            // Guards against a tap position past the end of the screenshot array.
            if (screens != null && position < screens.length) {
                ScreenDetailActivity.launch(getActivity(), screens, previews, position, view);
                // Prefetches the tapped screenshot into Picasso's cache for the viewer. An empty
                // URL is passed as null because Picasso rejects an empty path string.
                Picasso.with(getActivity()).load(TextUtils.isEmpty(screens[position]) ? null : screens[position]).fetch();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download:
                CommonActivity.openFragment(getActivity(), DownloadMangerFragment.class.getName());
                break;
            case R.id.search:
                CommonActivity.startFragment(getActivity(), SearchFragment.class.getName(), null);
                break;
            case R.id.layout_download:
                if (appInfo != null) {
                    handleDownloadClick(getContext(), appInfo);
                }
                break;
            default:
                break;
        }
    }

    private void loadDetail() {
        // A new task starts only when none exists or the last one has finished. Reload taps during
        // a load are therefore ignored rather than stacked.
        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new DetailLoadTask();
            loadTask.execute(new Void[0]);
        }
    }

    private void cancelLoad() {
        if (loadTask != null) {
            // cancel(false) does not interrupt a fetch already running in the background.
            loadTask.cancel(false);
        }
    }

    private void bindAppInfo() {
        // Only the icon and name come from every SimpleFile. Rating, tip, size and description are
        // filled only when the argument is already an AppInfo.
        imageLoader.load(TextUtils.isEmpty(appFile.getData5()) ? null : appFile.getData5()).placeholder(R.drawable.pic_defalut_icon_app).resizeDimen(R.dimen.app_icon_width, R.dimen.app_icon_height).into(iconView);
        nameView.setText(appFile.getName());
        if (appFile instanceof AppInfo) {
            AppInfo info = (AppInfo) appFile;
            ratingBar.setRating(info.getRating());
            downloadTipView.setText(info.getDownloadTip());
            sizeView.setText(String.format(" %s", info.getFormattedSize()));
            describeView.setText(info.getIntroduction());
        }
    }

    private void bindDetailViews() {
        Context context = getContext();
        // A null context means the fragment is no longer attached, so nothing is bound.
        if (appInfo != null && context != null) {
            AppInfo app = appInfo;
            imageLoader.load(TextUtils.isEmpty(app.getData5()) ? null : app.getData5()).placeholder(R.drawable.pic_defalut_icon_app).resizeDimen(R.dimen.app_icon_width, R.dimen.app_icon_height).into(iconView);
            nameView.setText(app.getName());
            ratingBar.setRating(app.getRating());
            downloadTipView.setText(app.getDownloadTip());
            sizeView.setText(String.format(" %s", app.getFormattedSize()));
            describeView.setText(app.getBriefDescription());
            // A null screenshot array hides the list. Otherwise the adapter gets the preview URLs
            // plus the screen size measured in fetchDetail.
            if (app.getScreenshots() == null) {
                screenList.setVisibility(View.GONE);
            } else {
                screenList.setVisibility(View.VISIBLE);
                ScreenAdapter adapter = new ScreenAdapter(context, getScreenUrls(app), app.getScreenSize());
                screenList.setAdapter(adapter);
            }
            if (!app.hasTags()) {
                tagsLayout.setVisibility(View.GONE);
            } else {
                tagsLayout.setVisibility(View.VISIBLE);
                // Inflates one tag view per tag, without a parent, and adds it through setupChild.
                // A tap opens the tag page with the tag's trimmed text.
                for (String tag : app.getTags()) {
                    TextView text = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_tags, null);
                    text.setText(tag.trim());
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppController.get(getActivity()).onTagClick();
                            TagReAppFragment.launch(getActivity(), ((TextView) v).getText().toString());
                        }
                    });
                    tagsLayout.setupChild(text);
                }
                tagsLayout.requestLayout();
            }
            if (TextUtils.isEmpty(app.getIntroduction())) {
                introduceLayout.setVisibility(View.GONE);
            } else {
                introduceLayout.setVisibility(View.VISIBLE);
                introduceText.setText(app.getIntroduction().trim());
            }
            // Attaches the packs, infos, comments, subject and hot-recommendation fragments into
            // their containers. If the load finishes while paused, this step is skipped.
            if (resumed) {
                GameDetailPacksFragment.attach(R.id.gift_fragment, this, app.getPackageName());
                GameDetailInfosFragment.attach(R.id.info_fragment, this, app.getGameInfos());
                AppDetailCommentFragment3.attach(this, R.id.comment_fragment, app);
                SubjectFragment.attach(this, R.id.relative_fragment, app);
                HotRecommendFragment.attach(this, R.id.hot_fragment, app);
            }
        }
    }

    /**
     * Returns the thumbnails, filling each empty one with the screenshot at the same index. It
     * writes into the array returned by getThumbnails.
     */
    private String[] getScreenUrls(AppInfo info) {
        String[] s = info.getScreenshots();
        String[] p = info.getThumbnails();
        if (p != null) {
            int diff = s.length - p.length;
            // The loop covers min(s.length, p.length) entries. For 5 screenshots and 3 thumbnails,
            // diff is 2 and length is 3. For 3 screenshots and 5 thumbnails, diff is -2, max gives
            // 0, and length is 3.
            for (int i = 0, length = s.length - Math.max(diff, 0); i < length; i++) {
                if (TextUtils.isEmpty(p[i])) {
                    p[i] = s[i];
                }
            }
        } else {
            p = s;
        }
        return p;
    }

    public void handleDownloadClick(Context context, AppInfo info) {
        FileDownloadManager downloadManager = FileDownloadManager.getInstance(context);
        // Looks the task up by sub id and type, the same key filterId uses.
        FileDownloadTask task = (FileDownloadTask) downloadManager.getTask(info.getSubId(), info.getType());
        if (task != null) {
            // States 0, 1 and 4 cancel the task, 2 starts it, and 3 installs the downloaded file.
            // Any other state does nothing.
            switch (downloadManager.getTaskState(task.getTaskId())) {
                case 0:
                case 1:
                case 4:
                    downloadManager.cancelTask(task.getTaskId());
                    break;
                case 2:
                    downloadManager.startTask(task.getTaskId());
                    break;
                case 3:
                    DownloadHelper.install(context, task);
                    break;
                default:
                    break;
            }
        } else {
            // With no task, an install with this package name and version code is launched.
            // Otherwise the page scrolls to the bottom and a new download is queued.
            if (DownloadHelper.isInstalled(context, info.getPackageName(), info.getVersionCode())) {
                IntentHelper.launchApp(info.getPackageName(), context);
            } else {
                scrollView.fullScroll(View.FOCUS_DOWN);
                startDownload(info);
            }
        }
    }

    private void startDownload(SimpleFile file) {
        // A file with no URL cannot be queued, so a toast says the app information has not
        // finished loading.
        if (file != null && !TextUtils.isEmpty(file.getUrl())) {
            FragmentActivity aty = getActivity();
            if (aty != null) {
                MyApplication.prepareDownload(aty);
                AppController.get(aty).onDownload(file.getSubId());
            }
            // Any file already at the save path, and its ".zdt" companion, are deleted first so
            // the new task begins from an empty target.
            deleteFiles(file.getFileSavePath());
            downloadManager.addTask(file);
        } else {
            showToast("应用信息还未加载完");
        }
    }

    /**
     * Deletes the file and the same path with ".zdt" appended. The return value of delete is
     * ignored.
     */
    private void deleteFiles(String file) {
        File file2 = new File(file);
        if (file2.exists()) {
            file2.delete();
        }
        File sfile = new File(file + ".zdt");
        if (sfile.exists()) {
            sfile.delete();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        refreshTaskBadge();
    }

    private void refreshTaskBadge() {
        // The badge shows unfinished tasks only. With 7 tasks of which 3 completed, it shows 4.
        int count = downloadManager.getTaskCount() - downloadManager.getCompletedTaskCount();
        downloadButton.setCount(count);
    }

    private void refreshDownloadButton() {
        // Does nothing until the detail has loaded, since the button is drawn from appInfo.
        if (appInfo != null) {
            DownloadHelper.updateButton(actionButton, appInfo);
        }
    }

    /**
     * Builds a plain-text share message around the app's name and records the share event.
     * NEW_TASK lets the chooser start the target as a separate task.
     */
    protected void fillShareIntent(Intent mIntent) {
        AppController.get(getActivity()).onShare(0);
        String shareText = "装了[" + appFile.getName() + "]，感觉还不错，在@示例商店 下载的，有兴趣的小伙伴也来试试吧";
        mIntent.setType("text/plain");
        mIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Rebuilding the options menu re-runs onCreateOptionsMenu. The null check covers a callback
     * arriving after the fragment has detached.
     */
    @Override
    public void onCollectSuccess(CollectRequest request) {
        collected = true;
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
            showToast("收藏成功");
        }
    }

    @Override
    public void onCancelCollectSuccess(CollectRequest request) {
        collected = false;
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
            showToast("取消收藏");
        }
    }

    @Override
    public void onCollectFailed(String msg) {
        // Shows a toast and rebuilds the menu. The flag is set to true whichever request failed.
        showToast("您点击太快了~");
        collected = true;
        if (getActivity() != null) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    private class DetailLoadTask extends BaseLoadTask {

        /**
         * The Void[] cast works because loadDetail always executes with new Void[0].
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return fetchDetail((Void[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showDetail((AppInfo) result);
        }

        @Override
        protected void onPreExecute() {
            loadingView.startLoading();
            moreInfoLayout.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
        }

        protected AppInfo fetchDetail(Void... voids) {
            AppInfo app = null;
            String appUrl = null;
            Context context = getContext();
            if (context != null) {
                DetailDataSource dataSource = DataSources.get(context);
                // The arguments are non-null here, because onActivityCreated only starts loading
                // after checking them.
                Bundle args = getArguments();
                String ext = args.getString("ext");
                String ext2 = args.getString("ext2");
                app = dataSource.getAppDetail(appFile.getSubId(), appFile.getData3(), ext, ext2);
                if (TokenHelper.isLoggedIn(context)) {
                    // Written on the background thread. It stays unchanged when the user is not
                    // logged in.
                    collected = dataSource.isCollected(appFile.getSubId());
                }
                if (app != null) {
                    // The first thumbnail is preferred for measuring, with the first screenshot as
                    // fallback.
                    if (app.getThumbnails() != null && app.getThumbnails().length > 0) {
                        appUrl = app.getThumbnails()[0];
                    } else if (app.getScreenshots() != null && app.getScreenshots().length > 0) {
                        appUrl = app.getScreenshots()[0];
                    }
                    try {
                        if (!TextUtils.isEmpty(appUrl)) {
                            // The target width is 245dp in pixels, for example 490 at density 2.0.
                            // A height of 0 makes Picasso scale to that width while keeping the
                            // aspect ratio.
                            int width = (int) (getResources().getDisplayMetrics().density * 245);
                            Bitmap bitmap = Picasso.with(context).load(appUrl).resize(width, 0).get();
                            if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                                // Records the measured width and height for ScreenAdapter, but
                                // only when both are positive.
                                app.setScreenSize(new int[]{bitmap.getWidth(), bitmap.getHeight()});
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return app;
        }

        protected void showDetail(AppInfo info) {
            Context context = getContext();
            if (context != null) {
                // A null result shows the empty state when the network is up and the error state
                // when it is down. The retry from either state comes back through onErrorReloading
                // or onEmptyReloading.
                if (info == null) {
                    if (NetworkChecker.isNetworkAvailable(context)) {
                        loadingView.empty();
                    } else {
                        loadingView.error();
                    }
                } else {
                    loadingView.stopLoading();
                    moreInfoLayout.setVisibility(View.VISIBLE);
                    downloadLayout.setVisibility(View.VISIBLE);
                    String url = appFile.getUrl();
                    appInfo = info;
                    // A non-empty download URL on the launch file overrides the loaded record's
                    // URL.
                    if (!TextUtils.isEmpty(url)) {
                        appInfo.setUrl(url);
                    }
                    bindDetailViews();
                    refreshDownloadButton();
                }
            }
        }
    }

    @Override
    public void onErrorReloading() {
        loadDetail();
    }

    @Override
    public void onEmptyReloading() {
        loadDetail();
    }
}
