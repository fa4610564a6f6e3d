/*
 * Robolectric tests of the app detail screen's download button against the local store server.
 * They cover a full download, pause, resume and install flow, the branches of handleDownloadClick
 * that create no task, and the dropping of download events that belong to other tasks or arrive
 * before the detail has loaded. Each test opens the screen by launching AppDetailFragment and then
 * replaying the started intent into a CommonActivity. The FileDownloadManager singleton is read
 * for task counts.
 */
package com.fenvazo.android.ui;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.fenvazo.android.R;
import com.fenvazo.android.TestSupport;
import com.fenvazo.android.model.AppInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import z.hol.net.download.file.FileDownloadManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppDetailDownloadTest extends TestSupport {
    private FileDownloadManager manager;
    private CommonActivity activity;

    @Before
    public void setUp() throws Exception {
        manager = FileDownloadManager.getInstance(context());
    }

    /**
     * Builds an AppInfo whose sub id keys the download and whose url points at the server's apk,
     * so rebuilding it with the same id yields the same save path and file name.
     */
    private AppInfo app(long id) {
        AppInfo info = new AppInfo();
        info.setSubId(id);
        info.setUrl(server.url() + "/files/app.apk");
        return info;
    }

    private AppDetailFragment open(long id) {
        AppDetailFragment.launch(context(), app(id));
        // launch only starts an intent; building CommonActivity from the next started intent is
        // what places the fragment in android.R.id.content.
        activity = Robolectric.buildActivity(CommonActivity.class, shadowOf((Application) context()).getNextStartedActivity()).setup().get();
        return (AppDetailFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Clicks the download layout, drains the main looper so posted state changes apply, and
     * returns the button label that results.
     */
    private String tap() {
        activity.findViewById(R.id.layout_download).performClick();
        ShadowLooper.idleMainLooper();
        return text();
    }

    private String text() {
        return ((TextView) activity.findViewById(R.id.action)).getText().toString();
    }

    @Test
    public void downloadsPausesResumesAndInstalls() throws Exception {
        open(101);
        waitFor(() -> text().equals("下载"));
        // The server waits while locked.
        synchronized (server) {
            // Holding the server's monitor keeps the transfer from completing, so the labels after
            // the first two taps are read mid-download; the third tap is made before the lock is
            // released so the download can then run to the end.
            assertEquals("0%", tap());
            assertEquals("继续", tap());
            tap();
        }
        // Once the lock is released the download completes and the label switches; the next tap
        // starts an install intent whose content uri ends with the saved apk's name and whose type
        // is the package-archive MIME type.
        waitFor(() -> text().equals("安装"));
        File apk = new File(app(101).getFileSavePath());
        tap();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("content://com.fenvazo.android.files/download/" + apk.getName(), install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void withoutTaskLaunchesTheInstalledVersionOrToastsWithoutUrl() throws Exception {
        AppDetailFragment fragment = open(101);
        // An AppInfo naming this app's own package with versionCode 1 makes the click launch
        // MainSlideActivity; an empty AppInfo has no url, so the click only toasts and no task is
        // added.
        fragment.handleDownloadClick(activity, AppInfo.fromJson(new JSONObject().put("package", context().getPackageName()).put("versionCode", 1)));
        assertEquals(MainSlideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.handleDownloadClick(activity, new AppInfo());
        assertEquals("应用信息还未加载完", ShadowToast.getTextOfLatestToast());
        assertEquals(0, manager.getTaskCount());
    }

    @Test
    public void dropsEventsOfOtherTasksAndBeforeTheDetail() throws Exception {
        // makes onComplete toast
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putBoolean("silent_install", true).commit();
        // The 999 screen gets its task added before its detail is shown, and the 101 screen then
        // sees completion of task 102, which is not its own.
        open(999);
        manager.addTask(app(999));
        open(101);
        waitFor(() -> text().equals("下载"));
        manager.addTask(app(102));
        waitFor(() -> manager.getCompletedTaskCount() == 2);
        ShadowLooper.idleMainLooper();
        // Both downloads finish with silent install on, yet no toast appears, so neither screen
        // acted on those completions.
        assertNull(ShadowToast.getLatestToast());
    }
}
