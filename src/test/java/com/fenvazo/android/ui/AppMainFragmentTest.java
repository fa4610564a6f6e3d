package com.fenvazo.android.ui;

import android.content.Intent;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.fenvazo.android.R;
import com.fenvazo.android.TestSupport;
import com.fenvazo.android.util.AppPrefs;
import com.fenvazo.android.view.list.ListState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import storeserver.StoreServer;
import z.hol.model.SimpleFile;

import static com.fenvazo.android.TestSupport.context;
import static com.fenvazo.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppMainFragmentTest {
    private StoreServer server;
    private CommonActivity activity;
    private AppMainFragment fragment;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void open(int network) {
        TestSupport.network(network);
        activity = Robolectric.buildActivity(CommonActivity.class, CommonActivity.buildIntent(context(),
                AppMainFragment.class.getName(), null, false)).setup().get();
        fragment = (AppMainFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private void openLoaded() throws Exception {
        open(ConnectivityManager.TYPE_WIFI);
        waitFor(() -> fragment.loadedTasks.get(0) && fragment.loadedTasks.get(1) && fragment.selectedInfo != null);
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private long startedApp() {
        return ((SimpleFile) started().getBundleExtra("args").getSerializable("appinfo")).getSubId();
    }

    private int count(String event) {
        return context().getSharedPreferences("app_events", 0).getInt(event, 0);
    }

    @Test
    public void showsBannersAndPromptThatOpenTheirApps() throws Exception {
        openLoaded();
        assertEquals(View.VISIBLE, fragment.getContentView().getVisibility());
        assertEquals(View.VISIBLE, fragment.gallery.getVisibility());
        assertEquals(2, fragment.gallery.getCount());
        assertEquals("●○", fragment.pageIndicator.getText().toString());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, fragment.gallery.getSelectedItemPosition());
        assertEquals("○●", fragment.pageIndicator.getText().toString());
        assertEquals("今日推荐：晴雨天气", fragment.messageText.getText().toString());
        fragment.moreView.performClick();
        assertEquals(101, startedApp());
        fragment.gallery.performItemClick(null, 1, 1);
        assertEquals(103, startedApp());
    }

    @Test
    public void rowsOpenTheirAppOrSubject() throws Exception {
        openLoaded();
        fragment.listView.performItemClick(null, 1, 0);
        assertEquals(101, startedApp());
        assertEquals(1, count("app_open"));
        fragment.listView.performItemClick(null, 3, 0);
        Intent intent = started();
        assertEquals(SpecialSubjectDetailFragment.class.getName(), intent.getStringExtra("fragment"));
        Bundle args = intent.getBundleExtra("args");
        assertEquals(201, args.getLong("id"));
        assertEquals("出行必备", args.getString("title"));
        assertTrue(args.getString("image").endsWith("/files/banner.png"));
        assertEquals("天气、地图，一次装好", args.getString("description"));
    }

    @Test
    public void reachingTheEndLoadsTheNextPageUntilNoMore() throws Exception {
        openLoaded();
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) fragment.listView.getAdapter();
        TextView footer = (TextView) adapter.getView(adapter.getCount() - 1, null, fragment.listView);
        TestSupport.network(-1);
        fragment.listView.setSelection(adapter.getCount() - 2);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context().getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(context().getString(R.string.list_more), footer.getText().toString());
        assertEquals(4, fragment.adapter.getCount());
        TestSupport.network(ConnectivityManager.TYPE_WIFI);
        fragment.listView.setSelection(adapter.getCount() - 2);
        waitFor(() -> fragment.listController.getState() == ListState.NOMOREDATA);
        assertEquals(6, fragment.adapter.getCount());
        assertEquals(context().getString(R.string.list_no_more), footer.getText().toString());
    }

    @Test
    public void offlineAtFirstShowsTheErrorAndATapReloads() throws Exception {
        open(-1);
        ViewGroup root = (ViewGroup) fragment.getView();
        View error = root.getChildAt(root.getChildCount() - 1);
        waitFor(() -> error.getVisibility() == View.VISIBLE && !fragment.listLoadState.loading);
        error.performClick();
        assertEquals(context().getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
        TestSupport.network(ConnectivityManager.TYPE_WIFI);
        error.performClick();
        waitFor(() -> fragment.getContentView().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(4, fragment.adapter.getCount());
        assertEquals(2, fragment.gallery.getCount());
    }

    @Test
    public void categoriesStatusChangesAndFirstLaunchAreHandled() throws Exception {
        // AppPrefs keeps its first instance, with the preferences of an earlier test's application.
        Field instance = AppPrefs.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        openLoaded();
        assertEquals(1, count("first_launch"));
        int[] buttons = {R.id.perfect_subject, R.id.necessary_gift, R.id.light_app, R.id.app_grid_item4};
        Class<?>[] pages = {SpecialSubjectFragment.class, NecessaryAppFragment.class, LightAppFragment.class,
                GameOnlineAppFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(pages[i].getName(), started().getStringExtra("fragment"));
        }
        assertEquals(2, count("category_open"));
        assertEquals(2, count("topic_open"));
        boolean[] changed = {false};
        fragment.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        context().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.weather")));
        ShadowLooper.idleMainLooper();
        assertTrue(changed[0]);
        fragment.onItemRemoved(101);
        assertEquals(1, count("item_removed"));
        open(ConnectivityManager.TYPE_WIFI);
        assertEquals(1, count("first_launch"));
    }
}
