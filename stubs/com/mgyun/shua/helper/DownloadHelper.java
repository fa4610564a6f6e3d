// SKELETON (download helper fills it)
package com.mgyun.shua.helper;

import android.content.Context;

import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.view.DownloadActionButton;

import z.hol.net.download.file.FileDownloadTask;

public class DownloadHelper {
    public static void install(Context context, FileDownloadTask task) {
    }

    public static boolean isInstalled(Context context, String pkg, int versionCode) {
        return false;
    }

    public static void updateButton(DownloadActionButton button, AppInfo info) {
    }
}
