/*
 * Robolectric tests of the shared screen bases, run without the store server: WebFragment's url
 * handling and progress bar, LoadingFragment's state switching and reload taps, BaseFragment
 * helpers, and CustomInsetsFrameLayout's inset split. host builds a CommonActivity around any
 * fragment class, always adding a url extra to the intent. Page is a minimal LoadingFragment that
 * only counts reload calls.
 */
package com.fenvazo.android.ui.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvazo.android.R;
import com.fenvazo.android.ui.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static com.fenvazo.android.TestSupport.context;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    /**
     * Minimal LoadingFragment on the item_tags layout; reload just increments a counter so the tap
     * test can check how many reloads ran.
     */
    public static class Page extends LoadingFragment {
        int reloads;

        @Override
        protected int getLayoutResId() {
            return R.layout.item_tags;
        }

        @Override
        protected void onContentReady() {
        }

        @Override
        protected void reload() {
            reloads++;
        }
    }

    private static CommonActivity host(Class<?> page, android.os.Bundle args) {
        return Robolectric.buildActivity(CommonActivity.class,
                CommonActivity.buildIntent(context(), page.getName(), args, false).putExtra("url", "example.org/b")).setup().get();
    }

    private Page open() {
        return (Page) host(Page.class, null).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void webFragmentLoadsItsUrlAndFollowsProgress() {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("url", "example.org/page");
        WebView web = host(WebFragment.class, args).findViewById(R.id.web);
        assertEquals("http://example.org/page", shadowOf(web).getLastLoadedUrl());
        args.putString("url", "https://example.org/s");
        web = host(WebFragment.class, args).findViewById(R.id.web);
        assertEquals("https://example.org/s", shadowOf(web).getLastLoadedUrl());
        CommonActivity activity = host(WebFragment.class, null);
        web = activity.findViewById(R.id.web);
        assertEquals("http://example.org/b", shadowOf(web).getLastLoadedUrl());
        ProgressBar progress = activity.findViewById(android.R.id.progress);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(60, progress.getProgress());
        // At 100 the bar is hidden only after posted work runs, so the looper is advanced 400 ms
        // before checking that it is gone.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, progress.getVisibility());
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void loadingFragmentSwitchesStatesAndReloadsOnTap() {
        Page page = open();
        View data = page.getContentView();
        assertTrue(data.getParent() == page.loadingLayout);
        // The empty and error views sit two and three children after the content view in
        // loadingLayout, so these offsets follow the layout's child order.
        View empty = page.loadingLayout.getChildAt(page.loadingLayout.indexOfChild(data) + 2);
        View error = page.loadingLayout.getChildAt(page.loadingLayout.indexOfChild(data) + 3);
        page.showLoading();
        assertFalse(shown(data));
        page.hideLoading();
        assertTrue(shown(data));
        page.showEmpty();
        assertTrue(shown(empty) && !shown(data));
        // Tapping the empty view here and the error view below each call reload once, which gives
        // the count of 2 checked later.
        empty.performClick();
        page.hideEmpty();
        assertTrue(!shown(empty) && shown(data));
        page.showError();
        assertTrue(shown(error) && !shown(empty));
        error.performClick();
        assertEquals(2, page.reloads);
        page.setEmptyMessage(2131492918);
        assertEquals(context().getString(R.string.msg_empty_list), ((TextView) empty).getText().toString());
    }

    @Test
    public void baseFragmentReachesTheActivity() {
        Page page = open();
        page.setTitle("Title");
        assertEquals("Title", page.getActionBarCompat().getTitle());
        InputMethodManager imm = (InputMethodManager) context().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(page.getView(), 0);
        // hideKeyboard must dismiss the soft input shown on the line before.
        page.hideKeyboard(page.getView());
        assertFalse(shadowOf(imm).isSoftInputVisible());
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The package of the top task's activity decides the result: the app's own package counts
        // as foreground, another package does not.
        task.topActivity = new ComponentName("com.fenvazo.android", "Main");
        shadowOf(am).setTasks(Collections.singletonList(task));
        assertTrue(BaseFragment.isAppInForeground(page.getActivity()));
        task.topActivity = new ComponentName("other.app", "Main");
        assertFalse(BaseFragment.isAppInForeground(page.getActivity()));
    }

    @Test
    public void insetsFrameLayoutKeepsTopAndSideInsetsAndPassesOnTheBottom() {
        CustomInsetsFrameLayout layout = new CustomInsetsFrameLayout(context());
        Rect insets = new Rect(1, 2, 3, 4);
        // For insets 1, 2, 3, 4 the layout keeps left, top and right with a zero bottom, and the
        // passed Rect is left holding only the bottom 4.
        layout.fitSystemWindows(insets);
        assertArrayEquals(new int[]{1, 2, 3, 0}, layout.getInsets());
        assertEquals(new Rect(0, 0, 0, 4), insets);
    }
}
