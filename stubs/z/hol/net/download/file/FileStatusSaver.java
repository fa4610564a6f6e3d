// SKELETON (download helper fills it)
package z.hol.net.download.file;

import java.util.ArrayList;
import java.util.List;

public class FileStatusSaver {
    public List<FileDownloadTask> getDownloadTaskList(FileStatusSaver saver, FileDownloadManager manager) {
        return new ArrayList<>();
    }
}
