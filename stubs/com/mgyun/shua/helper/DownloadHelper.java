// Replacement for the store library's download helper: install, download button state.
package com.mgyun.shua.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.view.DownloadActionButton;

import java.io.File;

import z.hol.net.download.file.FileDownloadManager;
import z.hol.net.download.file.FileDownloadTask;

public class DownloadHelper {
    public static void install(Context context, FileDownloadTask task) {
        Uri apk = FileProvider.getUriForFile(context, "com.fenvazo.android.files", new File(task.getSimpeFile().getFileSavePath()));
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    public static boolean isInstalled(Context context, String pkg, int versionCode) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0).versionCode == versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void updateButton(DownloadActionButton button, AppInfo info) {
        Context context = button.getContext();
        FileDownloadTask task = FileDownloadManager.getInstance(context).getTask(info.getSubId(), info.getType());
        int status = task == null ? -1 : task.getStatus();
        button.setText(status < 0 ? isInstalled(context, info.getPackageName(), info.getVersionCode()) ? "打开" : "下载"
                : status == 2 ? "继续" : status == 3 ? "安装" : task.getProgress() + "%");
    }
}
