// Replacement for the store library's download helper: install, installed check, download button state.
package com.mgyun.shua.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.view.DownloadActionButton;

import java.io.File;

import z.hol.net.download.file.FileDownloadManager;
import z.hol.net.download.file.FileDownloadTask;

public class DownloadHelper {
    public static void install(Context context, FileDownloadTask task) {
        Uri apk = Uri.fromFile(new File(task.getSimpeFile().getFileSavePath()));
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isInstalled(Context context, String pkg, int versionCode) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0).versionCode == versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Download or open; with a task: its progress, continue (2) or install (3). */
    public static void updateButton(DownloadActionButton button, AppInfo info) {
        Context context = button.getContext();
        FileDownloadTask task = FileDownloadManager.getInstance(context).getTask(info.getSubId(), info.getType());
        if (task == null) {
            button.setText(isInstalled(context, info.getPackageName(), info.getVersionCode()) ? "打开" : "下载");
        } else if (task.getStatus() == 2) {
            button.setText("继续");
        } else if (task.getStatus() == 3) {
            button.setText("安装");
        } else {
            button.setText(task.getProgress() + "%");
        }
    }
}
