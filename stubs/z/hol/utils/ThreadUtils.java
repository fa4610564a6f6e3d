// Replacement for the utility library's AsyncTask helpers.
package z.hol.utils;

import android.os.AsyncTask;

public class ThreadUtils {
    public static boolean isAsyncTaskRunning(AsyncTask<?, ?, ?> task) {
        return task != null && task.getStatus() != AsyncTask.Status.FINISHED && !task.isCancelled();
    }

    public static void cancelAsyncTask(AsyncTask<?, ?, ?> task) {
        if (task != null) {
            task.cancel(true);
        }
    }

    /** Runs the task on the thread pool, so it does not wait behind other tasks. */
    public static <P> void compatAsyncTaskExecute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
