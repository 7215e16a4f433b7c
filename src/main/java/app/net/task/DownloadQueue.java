/*
 * Schedules download tasks so at most three run at once, in the order they were enqueued. Tasks
 * stay in one list from enqueue until removal; indices below pendingIndex have been started, and
 * activeCount counts started tasks not yet removed. enqueue and each removal call
 * startPendingDownloads, which validates the next pending task, builds its OkHttp request and
 * hands it a DownloadCallback. setContext, setHandler and setConfig must all be called before the
 * first enqueue.
 */
package app.net.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.pelnefen.game.base.util.StorageUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Request;

import org.json.JSONObject;

public final class DownloadQueue {
    private static final int MAX_SIMULTANEOUS_DOWNLOADS = 3;

    /**
     * Index of the first task not yet started; removing a task before it shifts it down by one.
     */
    private int pendingIndex = 0;
    private int activeCount = 0;
    private List<DownloadTaskInfo> tasks = new ArrayList<DownloadTaskInfo>();

    private Context context;

    private Handler handler;

    private AppConfig config;
    /**
     * Fetched from the config on first use and kept; while it stays null it is fetched again.
     */
    private String tempPath;

    public static Handler getHandler(DownloadQueue queue) {
        return queue.handler;
    }

    public static Context getContext(DownloadQueue queue) {
        return queue.context;
    }

    // The context is either the container itself or provides one.
    public static ILetoContainer getContainer(DownloadQueue queue) {
        Context context = queue.context;
        if (context instanceof ILetoContainer) {
            return (ILetoContainer) context;
        }
        // The context must be either an ILetoContainer or an ILetoContainerProvider.
        return ((ILetoContainerProvider) context).getLetoContainer();
    }

    public static AppConfig getConfig(DownloadQueue queue) {
        return queue.config;
    }

    public static void removeTask(DownloadQueue queue, int taskId) {
        queue.removeTaskById(taskId);
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void setConfig(AppConfig config)
    {
        this.config = config;
    }

    public final void setContext(Context context)
    {
        this.context = context;
    }

    public final void enqueue(DownloadTaskInfo task) {
        synchronized (this) {
            this.tasks.add(task);
            this.startPendingDownloads();
        }
    }

    private void startPendingDownloads() {
        synchronized (this) {
            // Example: with tasks A–D enqueued, A, B and C start and D waits; when A is removed,
            // pendingIndex drops from 3 to 2, activeCount from 3 to 2, and this loop starts D.
            while (this.activeCount < MAX_SIMULTANEOUS_DOWNLOADS && this.pendingIndex < this.tasks.size()) {
                DownloadTaskInfo taskInfo = this.tasks.get(this.pendingIndex);
                if (tempPath == null) {
                    tempPath = config.getMiniAppTempPath(context);
                }
                // A rejected task gets status 1 and is removed at once; removal runs this method
                // again under the same lock, and the continue then re-checks the loop with the
                // next task now at pendingIndex.
                if(TextUtils.isEmpty(tempPath) || TextUtils.isEmpty(taskInfo.url)) {
                    taskInfo.callback.onResult(AbsModule.packageResultData("downloadFile", 1, null));
                    removeTaskById(taskInfo.taskId);
                    continue;
                } else {
                    if (!TextUtils.isEmpty(taskInfo.filePath)) {
                        // A query suffix is dropped, e.g. "img/a.png?v=2" becomes "img/a.png".
                        int qMarkIdx = taskInfo.filePath.indexOf("?");
                        if (qMarkIdx != -1) {
                            taskInfo.filePath = taskInfo.filePath.substring(0, qMarkIdx);
                        }
                    }

                    if (!TextUtils.isEmpty(taskInfo.filePath) && hasParentSegment(taskInfo.filePath)) {
                        taskInfo.callback.onResult(AbsModule.packageResultData("downloadFile", 1, null));
                        removeTaskById(taskInfo.taskId);
                        continue;
                    }

                    if (TextUtils.isEmpty(taskInfo.filePath)) {
                        // An empty path gets a generated one, built from FileUtil.getExtension of
                        // the URL.
                        taskInfo.filePath = StorageUtil.generateTmpUrlWithExt(FileUtil.getExtension(taskInfo.url));
                    }
                    final String filePath = taskInfo.filePath;

                    // Any exception while building or issuing the request, such as a URL OkHttp
                    // cannot parse, rejects the task the same way as the checks above.
                    try {
                        Request.Builder builder = new Request.Builder();
                        Headers headers = Headers.of(OkHttpUtil.parseJsonToMap(taskInfo.header));
                        Request request = builder.headers(headers).url(taskInfo.url).build();
                        taskInfo.call = OkHttpUtil.downLoadFile(request, new DownloadCallback(this, taskInfo, filePath));
                    } catch (Exception e) {
                        taskInfo.callback.onResult(AbsModule.packageResultData("downloadFile", 1, null));
                        removeTaskById(taskInfo.taskId);
                        continue;
                    }
                }

                this.activeCount++;
                this.pendingIndex++;
            }
        }
    }

    private static boolean hasParentSegment(String path) {
        // Splits on both slash and backslash, so "a/../b" and "a\..\b" match while "a..b" does
        // not.
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    private void removeTaskById(int taskId) {
        synchronized (this) {
            for (int i = 0, size = tasks.size(); i < size; i++) {
                if (tasks.get(i).taskId == taskId) {
                    DownloadTaskInfo taskInfo = tasks.remove(i);
                    // Only tasks before pendingIndex are started, so removing one of them moves
                    // the index back to keep pointing at the same pending task.
                    if (this.pendingIndex > i) {
                        this.pendingIndex--;
                    }
                    // Only started tasks have a call, so only they give back a slot; this runs
                    // both for finished downloads and for aborted ones.
                    if (taskInfo.call != null) {
                        taskInfo.call.cancel();
                        this.activeCount--;
                    }

                    // Refills before reporting so a free slot is reused at once; this reenters the
                    // same monitor, which Java allows.
                    this.startPendingDownloads();

                    JSONObject petail = new JSONObject();
                    try {
                        petail.put("taskId", taskId);
                    } catch (Exception e) {
                    }
                    // onDownloadTaskDone is posted only when a task with this id was found.
                    handler.post(new TaskDoneRunnable(this, petail));
                    break;
                }
            }
        }
    }

    public final void cancelTask(int taskId) {
        removeTaskById(taskId);
    }
}
