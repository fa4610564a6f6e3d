// Replacement for the download library's manager base: task events for the UI handlers.
package z.hol.net.download;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsDownloadManager {
    private final List<DownloadUIHandler> handlers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void registUIHandler(DownloadUIHandler handler) {
        handlers.add(handler);
    }

    public void unregistUIHandler(DownloadUIHandler handler) {
        handlers.remove(handler);
    }

    /** On the main thread, to handlers whose filterId accepts the task. */
    protected void post(final long taskId, final Event event) {
        mainHandler.post(() -> {
            for (DownloadUIHandler handler : handlers) {
                if (handler.filterId(taskId)) {
                    event.send(handler);
                }
            }
        });
    }

    protected interface Event {
        void send(DownloadUIHandler handler);
    }

    public abstract static class DownloadUIHandler {
        protected abstract boolean filterId(long taskId);

        public abstract void onAdd(long taskId);

        public abstract void onRemove(long taskId);

        public abstract void onComplete(long taskId);

        public abstract void onCancel(long taskId);

        public abstract void onWait(long taskId);

        public abstract void onStart(long taskId, long total, long offset);

        public abstract void onError(long taskId, int err);

        public abstract void onProgress(long taskId, long total, long loaded);

        public abstract void onPrepare(long taskId);
    }
}
