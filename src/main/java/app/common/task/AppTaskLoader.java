/*
 * An AsyncTask on the thread pool executor. onPreExecute and onPostExecute run on the main thread
 * around the background fetch. The fetch returns the matching task, null or an ErrorResult, and
 * onPostExecute tells these apart with instanceof.
 */
package app.common.task;

import android.os.AsyncTask;

import app.http.HttpUtil;
import app.net.data.GsonFactory;
import app.net.response.NetResponse;
import app.net.result.ErrorResult;

import com.lordarex.apptask.data.AppTask;
import com.lordarex.apptask.data.AppTaskList;

/**
 * Fetches an app task list (an AppTaskList in JSON) from its address off the main thread and
 * hands the task with the given id to the callback on the main thread.
 */
public class AppTaskLoader {

    public interface TaskCallback {
        void onResultError(ErrorResult error);

        void onLoading(boolean isLoading);

        void onTaskLoaded(AppTask data);
    }

    public static void fetchAppTask(final String listAddr, final String appId, final TaskCallback callback) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected void onPreExecute() {
                callback.onLoading(true);
            }

            @Override
            protected Object doInBackground(Void... params) {
                NetResponse response = HttpUtil.get(listAddr);
                // A null or unsuccessful response becomes a generic load error before any parsing
                // is tried.
                if (response == null || !response.isSuccess()) {
                    return new ErrorResult(ErrorResult.ERROR_OTHER, "加载失败");
                }
                try {
                    AppTaskList list = GsonFactory.getGson().fromJson(response.getMessage(), AppTaskList.class);
                    if (list != null && list.getApps() != null) {
                        for (AppTask task : list.getApps()) {
                            // Calling equals on appId means tasks with a null id simply don't
                            // match, while a null appId throws here and, with a non-empty list,
                            // ends as a parse error.
                            if (appId.equals(task.id)) {
                                return task;
                            }
                        }
                    }
                    // No matching id is not an error: the callback gets onTaskLoaded with null.
                    return null;
                } catch (RuntimeException e) {
                    return new ErrorResult(ErrorResult.ERROR_PARSE, "数据解析失败");
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                // Loading is cleared before the result is delivered, for every outcome.
                callback.onLoading(false);
                if (result instanceof ErrorResult) {
                    callback.onResultError((ErrorResult) result);
                } else {
                    callback.onTaskLoaded((AppTask) result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
