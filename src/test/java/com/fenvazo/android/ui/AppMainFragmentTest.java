/*
 * Robolectric tests of the home page fragment inside CommonActivity: its message and banner
 * indicator text, which page each tapped element opens, paging of the list until the server has no
 * more, and the offline error view that reloads on tap. open sets the network first and waits
 * until both the list and banner loads have finished, so each assertion reads settled state.
 */
package com.fenvazo.android.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.fenvazo.android.R;
import com.fenvazo.android.TestSupport;
import com.fenvazo.android.view.list.ListState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import z.hol.model.SimpleFile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppMainFragmentTest extends TestSupport {
    private CommonActivity activity;
    private AppMainFragment page;

    private void open(int network) throws Exception {
        network(network);
        activity = Robolectric.buildActivity(CommonActivity.class, CommonActivity.buildIntent(context(),
                AppMainFragment.class.getName(), null, false)).setup().get();
        page = (AppMainFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        waitFor(() -> !page.listLoadState.loading && !page.bannerLoadState.loading);
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private long nextApp() {
        return ((SimpleFile) next().getBundleExtra("args").getSerializable("appinfo")).getSubId();
    }

    @Test
    public void showsTheDataAndOpensWhatIsTapped() throws Exception {
        open(1);
        assertEquals("今日推荐：晴雨天气", page.messageText.getText().toString());
        // The indicator has one mark per banner page; after four idle seconds the banner has moved
        // from the first page to the second.
        assertEquals("●○", page.pageIndicator.getText().toString());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("○●", page.pageIndicator.getText().toString());
        page.moreView.performClick();
        assertEquals(101, nextApp());
        page.gallery.performItemClick(null, 1, 1);
        assertEquals(103, nextApp());
        // Position 2 opens app 102, while position 3 opens a page keyed by a plain id argument,
        // 201, rather than an app info.
        page.listView.performItemClick(null, 2, 0);
        assertEquals(102, nextApp());
        page.listView.performItemClick(null, 3, 0);
        assertEquals(201, next().getBundleExtra("args").getLong("id"));
        activity.findViewById(R.id.app_grid_item4).performClick();
        assertEquals(GameOnlineAppFragment.class.getName(), next().getStringExtra("fragment"));
        // Detaching and reattaching must leave exactly one PACKAGE_ADDED receiver, so attaching
        // again does not register a second one.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(1, shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED)).size());
    }

    @Test
    @Config(qualifiers = "h300dp")
    public void reachingTheEndLoadsTheNextPageUntilNoMore() throws Exception {
        open(1);
        network(-1);
        page.listView.setSelection(4);
        waitFor(() -> context().getString(R.string.msg_network_error).equals(ShadowToast.getTextOfLatestToast()));
        network(1);
        page.listView.setSelection(4);
        waitFor(() -> page.listController.getState() == ListState.NOMOREDATA);
        assertEquals(6, page.adapter.getCount());
    }

    @Test
    public void offlineAtFirstShowsTheErrorWhoseTapReloads() throws Exception {
        open(-1);
        ViewGroup loading = (ViewGroup) page.getView();
        // The error view is the last child of the fragment's root; a tap while offline only
        // toasts, and after the network returns a tap reloads and shows the content.
        View error = loading.getChildAt(loading.getChildCount() - 1);
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        assertEquals(context().getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
        network(1);
        error.performClick();
        waitFor(() -> page.getContentView().getVisibility() == View.VISIBLE);
    }
}
