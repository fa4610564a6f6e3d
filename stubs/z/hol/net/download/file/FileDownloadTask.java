// SKELETON (download helper fills it)
package z.hol.net.download.file;

import z.hol.model.SimpleFile;

public class FileDownloadTask {
    public SimpleFile getSimpeFile() {
        return null;
    }

    public long getTaskId() {
        return 0;
    }

    public int getStatus() {
        return 0;
    }
}
