// Replacement for the download library's status store: the tasks in a file.
package z.hol.net.download.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileStatusSaver {
    private final File file;

    FileStatusSaver(File file) {
        this.file = file;
    }

    synchronized void save(List<FileDownloadTask> tasks) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tasks);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized List<FileDownloadTask> getDownloadTaskList(FileStatusSaver saver, FileDownloadManager manager) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<FileDownloadTask>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return new ArrayList<>();
        }
    }
}
