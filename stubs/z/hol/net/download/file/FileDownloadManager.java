// Replacement for the download library's manager: one per application, fetching one file at a time.
package z.hol.net.download.file;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import z.hol.model.SimpleFile;
import z.hol.net.download.AbsDownloadManager;

public class FileDownloadManager extends AbsDownloadManager {
    private static FileDownloadManager instance;

    private final Context context;
    private final FileStatusSaver saver;
    /** Task ids are positions here, from 1. */
    private final List<FileDownloadTask> tasks;
    private final Executor executor = Executors.newSingleThreadExecutor();

    /** Unfinished tasks come back paused. */
    private FileDownloadManager(Context context) {
        this.context = context;
        saver = new FileStatusSaver(new File(context.getFilesDir(), "downloads"));
        tasks = saver.getDownloadTaskList(saver, this);
        for (FileDownloadTask task : tasks) {
            task.status = task.status == 3 ? 3 : 2;
        }
        saver.save(tasks);
    }

    public static synchronized FileDownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FileDownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized FileDownloadTask getTask(long taskId) {
        return tasks.get((int) taskId - 1);
    }

    public synchronized FileDownloadTask getTask(long subId, int type) {
        for (FileDownloadTask task : tasks) {
            if (task.getSimpeFile().getSubId() == subId && task.getSimpeFile().getType() == type) {
                return task;
            }
        }
        return null;
    }

    public int getTaskState(long taskId) {
        return getTask(taskId).status;
    }

    public void cancelTask(long taskId) {
        if (move(getTask(taskId), "014", 2)) {
            post(taskId, handler -> handler.onCancel(taskId));
        }
    }

    public void startTask(long taskId) {
        FileDownloadTask task = getTask(taskId);
        if (move(task, "2", 0)) {
            post(taskId, handler -> handler.onWait(taskId));
            executor.execute(() -> download(task));
        }
    }

    public synchronized long addTask(SimpleFile file) {
        long taskId = tasks.size() + 1;
        tasks.add(new FileDownloadTask(taskId, file));
        post(taskId, handler -> handler.onAdd(taskId));
        startTask(taskId);
        return taskId;
    }

    public synchronized int getTaskCount() {
        return tasks.size();
    }

    public synchronized int getCompletedTaskCount() {
        int count = 0;
        for (FileDownloadTask task : tasks) {
            count += task.status == 3 ? 1 : 0;
        }
        return count;
    }

    public FileStatusSaver getStatusSaver() {
        return saver;
    }

    /** Sets the status if the current one is in from's digits. */
    private synchronized boolean move(FileDownloadTask task, String from, int to) {
        if (from.indexOf('0' + task.status) < 0) {
            return false;
        }
        task.status = to;
        saver.save(tasks);
        return true;
    }

    /** Fetches into the ".zdt" companion, renamed when done. */
    private void download(FileDownloadTask task) {
        long id = task.getTaskId();
        if (!move(task, "0", 4)) {
            return;
        }
        File file = new File(task.getSimpeFile().getFileSavePath());
        File temp = new File(file + ".zdt");
        file.getParentFile().mkdirs();
        try {
            URLConnection conn = new URL(task.getSimpeFile().getUrl()).openConnection();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                task.loaded = 0;
                task.total = conn.getContentLength();
                if (!move(task, "4", 1)) {
                    return;
                }
                byte[] buffer = new byte[8192];
                for (int n; task.status == 1 && (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    task.loaded += n;
                    post(id, handler -> handler.onProgress(id, task.total, task.loaded));
                }
            }
            if (task.status == 1 && temp.renameTo(file) && move(task, "1", 3)) {
                post(id, handler -> handler.onComplete(id));
            }
        } catch (IOException e) {
            if (move(task, "14", 2)) {
                post(id, handler -> handler.onError(id, 0));
            }
        }
    }
}
