/*
 * Robolectric tests of the app detail screen hosted in CommonActivity. It first shows the list
 * entry it was launched with, then replaces it with the detail fetched from the local store
 * server. It switches between loading, empty and error states, and it wires the action bar, the
 * menu and the collect toggle. open builds the activity only up to start, so tests that need
 * resume drive the controller themselves; field reads private fragment fields by reflection.
 */
package com.fenvazo.android.ui;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvazo.android.R;
import com.fenvazo.android.TestSupport;
import com.fenvazo.android.data.api.DataSources;
import com.fenvazo.android.model.AppInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import z.hol.net.download.AbsDownloadManager.DownloadUIHandler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppDetailFragmentTest extends TestSupport {
    private ActivityController<CommonActivity> controller;
    private CommonActivity activity;

    /**
     * A null entry launches the fragment without app info; the second test expects that to finish
     * the activity.
     */
    private void open(String entry) throws Exception {
        AppDetailFragment.launch(context(), entry == null ? null : AppInfo.fromJson(new JSONObject(entry)));
        controller = Robolectric.buildActivity(CommonActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        activity = controller.create().start().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads a private AppDetailFragment field from the activity's first fragment, so renaming
     * appInfo or downloadListener breaks these tests.
     */
    private Object field(String name) throws Exception {
        java.lang.reflect.Field field = AppDetailFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity.getSupportFragmentManager().getFragments().get(0));
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Finds the loading-layout child tagged with the given state name and waits until it is
     * visible.
     */
    private View shown(String loadingState) throws Exception {
        View view = activity.findViewById(R.id.loading).findViewWithTag(loadingState);
        waitFor(() -> view.getVisibility() == View.VISIBLE);
        return view;
    }

    @Test
    public void showsTheEntryThenTheDetail() throws Exception {
        // The entry's name shows right after create; the server's detail replaces it only after
        // resume, while the url that came with the entry is kept in the merged appInfo.
        open("{id:101,name:'列表名',url:'http://h/a.apk'}");
        assertEquals("列表名", text(R.id.app_name));
        controller.resume().visible();
        waitFor(() -> text(R.id.app_name).equals("晴雨天气"));
        assertEquals(" 2.3MB准确的天气预报", text(R.id.size) + text(R.id.app_describe));
        assertEquals("http://h/a.apk", ((AppInfo) field("appInfo")).getUrl());
        ShadowLooper.idleMainLooper();
        // After posted work runs, the detail fragment holds five child fragments.
        assertEquals(5, activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().size());
        activity.<ViewGroup>findViewById(R.id.flow_layout_tags).getChildAt(0).performClick();
        assertEquals("天气", started().getBundleExtra("args").getString("tag"));

        // The first screenshot row's second child is laid out at 245 by 408 pixels, and tapping it
        // starts an activity whose url extra is the server's screenshot file.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.<ViewGroup>findViewById(R.id.screen).getChildAt(0)).getChildAt(0);
        assertEquals(245 * 408, row.getChildAt(1).getWidth() * row.getChildAt(1).getHeight());
        row.getChildAt(1).performClick();
        assertEquals(server.url() + "/files/screen.png", started().getStringExtra("url"));
    }

    @Test
    public void unknownAppIsEmptyNoNetworkAnErrorATapReloadsNoFileFinishes() throws Exception {
        // Id 999 has no detail on the server, so the empty view shows; tapping it hides the view
        // while reloading, and it shows again when the reload also finds nothing.
        open("{id:999}");
        View empty = shown("empty");
        empty.performClick();
        assertEquals(View.GONE, empty.getVisibility());
        shown("empty");

        // With the server stopped and no network the load ends in the error view; startServer
        // points the base url at a fresh server, and a tap on the error view then loads the
        // detail.
        server.stop();
        network(-1);
        open("{id:102}");
        View error = shown("error");
        server = startServer();
        error.performClick();
        waitFor(() -> text(R.id.app_name).equals("极速记账"));
        ((android.widget.AdapterView<?>) activity.findViewById(R.id.screen)).performItemClick(null, 1, 1);
        assertEquals(3, activity.<ViewGroup>findViewById(R.id.flow_layout_tags).getChildCount());

        // Without app info the activity finishes and never sets a custom action bar view.
        open(null);
        assertTrue(activity.isFinishing());
        assertNull(activity.getSupportActionBar().getCustomView());
        controller.destroy();
    }

    @Test
    public void actionBarMenuAndSilentInstallTip() throws Exception {
        // Signing in and calling /collect with cancel false before opening marks 101 as collected
        // on the server, which is the state the collect steps below start from.
        login();
        DataSources.request(context(), "/collect", "id", 101, "cancel", false);
        open("{id:101,name:'晴雨天气'}");
        View bar = activity.getSupportActionBar().getCustomView();
        bar.findViewById(R.id.search).performClick();
        assertEquals(SearchFragment.class.getName(), started().getStringExtra("fragment"));
        ViewGroup button = bar.findViewById(R.id.download);
        button.performClick();
        assertEquals(DownloadMangerFragment.class.getName(), started().getStringExtra("fragment"));
        View badge = button.getChildAt(1);
        // The badge is forced visible, then a connectivity broadcast makes the screen hide it
        // again, so a receiver for that action is live while the screen is up.
        badge.setVisibility(View.VISIBLE);
        context().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, badge.getVisibility());

        // With silent install on, two onComplete calls with the same id produce only one toast.
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putBoolean("silent_install", true).commit();
        DownloadUIHandler handler = (DownloadUIHandler) field("downloadListener");
        handler.onComplete(1);
        handler.onComplete(1);
        assertEquals(1, ShadowToast.shownToastCount());

        // Waiting for the detail first makes the share text carry the loaded app name.
        waitFor(() -> text(R.id.app_describe).equals("准确的天气预报"));
        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertTrue(started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("[晴雨天气]"));
        menu(R.id.action_report, "举报已提交");
        // Offline, collect toasts the network error and the server still reports collected.
        network(-1);
        collect(context().getString(R.string.msg_network_error), true);
        network(1);
        // Clearing the user preferences signs out, so collect opens the login page instead of
        // calling the server.
        context().getSharedPreferences("user", 0).edit().clear().commit();
        shadowOf(activity).clickMenuItem(R.id.action_collect);
        assertEquals(LoginAllFragment.class.getName(), started().getStringExtra("fragment"));
        login();
        collect("取消收藏", false);
        collect("收藏成功", true);
        // Cancelling on the server behind the screen's back leaves its state stale; the next tap
        // gets a different toast and the server stays uncollected.
        DataSources.request(context(), "/collect", "id", 101, "cancel", true);
        collect("您点击太快了~", false);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    private void menu(int item, String toast) throws Exception {
        shadowOf(activity).clickMenuItem(item);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Taps collect, waits for the given toast, then asks the server directly whether 101 is
     * collected.
     */
    private void collect(String toast, boolean collected) throws Exception {
        menu(R.id.action_collect, toast);
        assertEquals(collected, DataSources.request(context(), "/collected", "id", 101).getBoolean("collected"));
    }
}
