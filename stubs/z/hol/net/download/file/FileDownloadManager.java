// SKELETON (download helper fills it)
package z.hol.net.download.file;

import android.content.Context;

import z.hol.model.SimpleFile;
import z.hol.net.download.AbsDownloadManager;

public class FileDownloadManager extends AbsDownloadManager {
    private static FileDownloadManager instance;

    public static synchronized FileDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileDownloadManager();
        }
        return instance;
    }

    public void registUIHandler(DownloadUIHandler handler) {
    }

    public void unregistUIHandler(DownloadUIHandler handler) {
    }

    public Object getTask(long taskId) {
        return null;
    }

    public Object getTask(long subId, int type) {
        return null;
    }

    public int getTaskState(long taskId) {
        return -1;
    }

    public void cancelTask(long taskId) {
    }

    public void startTask(long taskId) {
    }

    public long addTask(SimpleFile file) {
        return 0;
    }

    public int getTaskCount() {
        return 0;
    }

    public int getCompletedTaskCount() {
        return 0;
    }

    public FileStatusSaver getStatusSaver() {
        return new FileStatusSaver();
    }
}
