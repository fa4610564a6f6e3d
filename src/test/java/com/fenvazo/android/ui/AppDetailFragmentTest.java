package com.fenvazo.android.ui;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvazo.android.R;
import com.fenvazo.android.data.api.DataSources;
import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.util.AppSettings;
import com.fenvazo.android.view.TipImageButton;
import com.fenvazo.android.view.UnfoldTextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import storeserver.StoreServer;
import z.hol.net.download.AbsDownloadManager;
import z.hol.net.download.file.FileDownloadManager;

import static android.net.ConnectivityManager.CONNECTIVITY_ACTION;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static com.fenvazo.android.TestSupport.context;
import static com.fenvazo.android.TestSupport.login;
import static com.fenvazo.android.TestSupport.network;
import static com.fenvazo.android.TestSupport.startServer;
import static com.fenvazo.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppDetailFragmentTest {
    private StoreServer server;
    private ActivityController<CommonActivity> controller;
    private CommonActivity activity;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        network(TYPE_WIFI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Launches the page for a list entry and creates it, short of resuming. */
    private void open(String entry) throws Exception {
        AppDetailFragment.launch(context(), AppInfo.fromJson(new JSONObject(entry)));
        controller = Robolectric.buildActivity(CommonActivity.class, shadowOf((Application) context()).getNextStartedActivity());
        activity = controller.create().start().get();
    }

    private void openResumed(String entry) throws Exception {
        open(entry);
        controller.resume().visible();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private Object field(String name) throws Exception {
        Field field = AppDetailFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(page());
    }

    private String started() {
        return shadowOf(activity).getNextStartedActivity().getStringExtra("fragment");
    }

    @Test
    public void showsTheEntryThenTheDetail() throws Exception {
        open("{id:101,name:'列表名',rating:2,size:1048576,introduction:'列表简介',url:'http://example.org/own.apk'}");
        assertEquals("列表名", text(R.id.app_name));
        assertEquals(" 1.0MB", text(R.id.size));
        assertEquals("列表简介", text(R.id.app_describe));
        assertEquals(View.GONE, activity.findViewById(R.id.container_more_info).getVisibility());
        controller.resume().visible();
        waitFor(() -> text(R.id.app_name).equals("晴雨天气"));
        assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.rating)).getRating(), 0);
        assertEquals("12万次下载 2.3MB准确的天气预报", text(R.id.download_tip) + text(R.id.size) + text(R.id.app_describe));
        ViewGroup screens = activity.findViewById(R.id.screen);
        assertEquals(2, screens.getChildCount());
        assertEquals(245, screens.getChildAt(0).getLayoutParams().width);
        assertEquals(408, screens.getChildAt(0).getLayoutParams().height);
        ViewGroup tags = activity.findViewById(R.id.flow_layout_tags);
        assertEquals("工具", ((TextView) tags.getChildAt(1)).getText().toString());
        tags.getChildAt(0).performClick();
        Intent tag = shadowOf(activity).getNextStartedActivity();
        assertEquals(TagReAppFragment.class.getName(), tag.getStringExtra("fragment"));
        assertEquals("天气", tag.getBundleExtra("args").getString("tag"));
        UnfoldTextView introduce = activity.findViewById(R.id.introduce);
        assertEquals("逐小时天气、空气质量和七天预报。", introduce.getInternalTextView().getText().toString());
        ShadowLooper.idleMainLooper();
        assertEquals("com.example.weather", page().getChildFragmentManager().findFragmentById(R.id.gift_fragment).getArguments().get("value"));
        assertEquals(5, page().getChildFragmentManager().getFragments().size());
        assertEquals("http://example.org/own.apk", ((AppInfo) field("appInfo")).getUrl());
    }

    @Test
    public void unknownAppIsEmptyNoNetworkAnErrorATapReloads() throws Exception {
        openResumed("{id:999}");
        View empty = activity.findViewById(R.id.loading).findViewWithTag("empty");
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        empty.performClick();
        assertEquals(View.GONE, empty.getVisibility());
        waitFor(() -> empty.getVisibility() == View.VISIBLE);

        server.stop();
        network(-1);
        openResumed("{id:102}");
        View error = activity.findViewById(R.id.loading).findViewWithTag("error");
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server = startServer();
        network(TYPE_WIFI);
        error.performClick();
        waitFor(() -> text(R.id.app_name).equals("极速记账"));
        assertEquals(" 5.1MB", text(R.id.size));
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.flow_layout_tags)).getChildCount());
    }

    @Test
    public void finishesWithoutAFile() {
        Intent intent = CommonActivity.buildIntent(context(), AppDetailFragment.class.getName(), new Bundle(), false);
        controller = Robolectric.buildActivity(CommonActivity.class, intent).setup();
        assertTrue(controller.get().isFinishing());
        assertNull(controller.get().getSupportActionBar().getCustomView());
        controller.destroy();
    }

    @Test
    public void screenshotTapOpensThatScreenshot() throws Exception {
        openResumed("{id:101}");
        ViewGroup screens = activity.findViewById(R.id.screen);
        waitFor(() -> screens.getChildCount() == 2 && screens.getChildAt(1).getLeft() > 0);
        int x = screens.getChildAt(1).getLeft() + 2;
        long now = SystemClock.uptimeMillis();
        screens.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        screens.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ScreenDetailActivity screen = Robolectric.buildActivity(ScreenDetailActivity.class, intent).setup().get();
        ImageView image = (ImageView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> image.getDrawable() != null);
        assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void actionBarOpensSearchAndDownloadsAndCountsTasks() throws Exception {
        openResumed("{id:101}");
        View bar = activity.getSupportActionBar().getCustomView();
        bar.findViewById(R.id.search).performClick();
        assertEquals(SearchFragment.class.getName(), started());
        TipImageButton button = bar.findViewById(R.id.download);
        button.performClick();
        assertEquals(DownloadMangerFragment.class.getName(), started());
        TextView badge = (TextView) button.getChildAt(1);
        button.setCount(5);
        assertEquals(View.VISIBLE, badge.getVisibility());
        context().sendBroadcast(new Intent(CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        FileDownloadManager manager = FileDownloadManager.getInstance(context());
        int count = manager.getTaskCount() - manager.getCompletedTaskCount();
        assertEquals(String.valueOf(count), badge.getText().toString());
        assertEquals(count > 0 ? View.VISIBLE : View.GONE, badge.getVisibility());
    }

    @Test
    public void sharesReportsAndCollects() throws Exception {
        login();
        DataSources.request(context(), "/collect", "id", 101, "cancel", false);
        openResumed("{id:101,name:'晴雨天气'}");
        waitFor(() -> text(R.id.app_describe).equals("准确的天气预报"));
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("[晴雨天气]"));
        assertEquals(1, context().getSharedPreferences("app_events", 0).getInt("share", 0));
        shadowOf(activity).clickMenuItem(R.id.action_report);
        waitFor(() -> "举报已提交".equals(ShadowToast.getTextOfLatestToast()));
        collect("取消收藏", false);
        collect("收藏成功", true);
        DataSources.request(context(), "/collect", "id", 101, "cancel", true);
        collect("您点击太快了~", false);
    }

    private void collect(String toast, boolean collected) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_collect);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(collected, DataSources.request(context(), "/collected", "id", 101).getBoolean("collected"));
    }

    @Test
    public void collectNeedsNetworkThenLogin() throws Exception {
        openResumed("{id:101}");
        network(-1);
        shadowOf(activity).clickMenuItem(R.id.action_collect);
        assertEquals(context().getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        network(TYPE_WIFI);
        shadowOf(activity).clickMenuItem(R.id.action_collect);
        assertEquals(LoginAllFragment.class.getName(), started());
    }

    @Test
    public void silentInstallTipShowsOnce() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putBoolean("silent_install", true).commit();
        openResumed("{id:101}");
        AbsDownloadManager.DownloadUIHandler handler = (AbsDownloadManager.DownloadUIHandler) field("downloadListener");
        handler.onComplete(1);
        handler.onComplete(1);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(AppSettings.get(context()).isSilentInstallTipShown());
    }
}
