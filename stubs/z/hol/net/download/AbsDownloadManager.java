// SKELETON (download helper fills it): replacement for the download library's manager base.
package z.hol.net.download;

public abstract class AbsDownloadManager {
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
