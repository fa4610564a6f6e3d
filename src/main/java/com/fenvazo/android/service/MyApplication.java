/*
 * Holds process-wide state. onCreate stores the instance for the static getter and points
 * SimpleFile's download folder at "download" under the app's files directory. One ShuaService is
 * made lazily and then kept. A pending update is marked only in memory, so it is lost when the
 * process ends. getInstance returns null until onCreate has run.
 */
package com.fenvazo.android.service;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;

import com.mgyun.shua.shell.ShuaService;

import java.io.File;

import z.hol.model.SimpleFile;
import z.hol.shellandroid.ShellAndroid;

public class MyApplication extends Application {
    private static MyApplication instance;
    private ShuaService shuaService;
    private boolean updatePending;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SimpleFile.saveDir = new File(getFilesDir(), "download");
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public ShuaService getShuaService(ShellAndroid shell) {
        if (shuaService == null) {
            // Once the service exists, the shell passed on later calls is ignored.
            shuaService = new ShuaService(shell);
        }
        return shuaService;
    }

    /** The "keep_in_background" setting: back moves the app to the background instead of closing it. */
    public boolean isKeepInBackground() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("keep_in_background", false);
    }

    public void markUpdatePending() {
        updatePending = true;
    }

    public boolean isUpdatePending() {
        return updatePending;
    }

    /** Makes the download folder ready. */
    public static void prepareDownload(Activity activity) {
        SimpleFile.saveDir.mkdirs();
    }
}
