// Replacement for the download library's task: a file to fetch, its state and progress.
package z.hol.net.download.file;

import java.io.Serializable;

import z.hol.model.SimpleFile;

public class FileDownloadTask implements Serializable {
    private final long taskId;
    private final SimpleFile file;
    /** 0 waiting, 1 running, 2 paused or failed, 3 done, 4 preparing. */
    volatile int status = 2;
    volatile long total;
    volatile long loaded;

    FileDownloadTask(long taskId, SimpleFile file) {
        this.taskId = taskId;
        this.file = file;
    }

    public SimpleFile getSimpeFile() {
        return file;
    }

    public long getTaskId() {
        return taskId;
    }

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return total > 0 ? (int) (loaded * 100 / total) : 0;
    }
}
