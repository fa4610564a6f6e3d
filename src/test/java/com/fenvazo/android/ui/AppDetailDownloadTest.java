package com.fenvazo.android.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.fenvazo.android.R;
import com.fenvazo.android.TestSupport;
import com.fenvazo.android.model.AppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import storeserver.StoreServer;
import z.hol.net.download.file.FileDownloadManager;
import z.hol.net.download.file.FileDownloadTask;

import static com.fenvazo.android.TestSupport.context;
import static com.fenvazo.android.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppDetailDownloadTest {
    private StoreServer server;
    private CommonActivity activity;
    private TextView button;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        TestSupport.network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AppInfo app(long id) {
        AppInfo info = new AppInfo();
        info.setSubId(id);
        info.setUrl(server.url() + "/files/app.apk");
        return info;
    }

    /** Opens the detail page of the app; its button shows a state once the detail has loaded. */
    private void open(long id) {
        Bundle args = new Bundle();
        args.putSerializable("appinfo", app(id));
        activity = Robolectric.buildActivity(CommonActivity.class, CommonActivity.buildIntent(context(), AppDetailFragment.class.getName(), args, false)).setup().get();
        button = activity.findViewById(R.id.action);
    }

    private void tap() {
        activity.findViewById(R.id.layout_download).performClick();
    }

    private void waitForText(String text) throws Exception {
        waitFor(() -> text.equals(button.getText().toString()));
    }

    @Test
    public void downloadsPausesResumesAndInstalls() throws Exception {
        open(101);
        waitForText("下载");
        File apk = new File(app(101).getFileSavePath());
        File partial = new File(apk + ".zdt");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[1]);
        Files.write(partial.toPath(), new byte[1]);
        // The server answers nothing while its lock is held: the task waits or prepares.
        synchronized (server) {
            tap();
            ShadowLooper.idleMainLooper();
            assertEquals("0%", button.getText().toString());
            assertFalse(apk.exists() || partial.exists());
            tap();
            ShadowLooper.idleMainLooper();
            assertEquals("继续", button.getText().toString());
            tap();
        }
        waitForText("安装");
        assertArrayEquals(Files.readAllBytes(new File(StoreServer.DIR, "files/app.apk").toPath()), Files.readAllBytes(apk.toPath()));
        tap();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void launchesTheInstalledSameVersion() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.weather";
        installed.versionCode = 5;
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = installed.packageName;
        launcher.activityInfo.name = "Main";
        ShadowPackageManager packages = shadowOf(context().getPackageManager());
        packages.installPackage(installed);
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(installed.packageName), launcher);
        open(101);
        waitForText("打开");
        tap();
        assertEquals(new ComponentName(installed.packageName, "Main"), shadowOf(activity).getNextStartedActivity().getComponent());
        assertNull(FileDownloadManager.getInstance(context()).getTask(101, 0));
    }

    @Test
    public void aDetailWithoutUrlOnlyToasts() throws Exception {
        open(101);
        AppDetailFragment fragment = (AppDetailFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        fragment.handleDownloadClick(activity, new AppInfo());
        assertEquals("应用信息还未加载完", ShadowToast.getTextOfLatestToast());
        assertEquals(0, FileDownloadManager.getInstance(context()).getTaskCount());
    }

    @Test
    public void dropsEventsOfOtherTasksAndBeforeTheDetail() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context()).edit().putBoolean("silent_install", true).commit();
        FileDownloadManager manager = FileDownloadManager.getInstance(context());
        open(999);
        long id = manager.addTask(app(999));
        waitFor(() -> manager.getTaskState(id) == 3);
        open(101);
        waitForText("下载");
        long other = manager.addTask(app(102));
        waitFor(() -> manager.getTaskState(other) == 3);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
        tap();
        waitForText("安装");
        assertEquals(context().getString(R.string.tip_install_silence), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keepsTasksAcrossRestarts() throws Exception {
        FileDownloadManager manager = FileDownloadManager.getInstance(context());
        long done = manager.addTask(app(101));
        waitFor(() -> manager.getTaskState(done) == 3);
        synchronized (server) {
            long running = manager.addTask(app(102));
            waitFor(() -> manager.getTaskState(running) == 4);
            Field instance = FileDownloadManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            FileDownloadManager restarted = FileDownloadManager.getInstance(context());
            List<FileDownloadTask> tasks = restarted.getStatusSaver().getDownloadTaskList(restarted.getStatusSaver(), restarted);
            assertEquals(102, tasks.get(1).getSimpeFile().getSubId());
            assertEquals(3, tasks.get(0).getStatus());
            assertEquals(2, restarted.getTaskState(tasks.get(1).getTaskId()));
        }
    }
}
