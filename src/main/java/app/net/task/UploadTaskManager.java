/*
 * Queues file-upload tasks and runs at most three at once through OkHttpUtil.postFile, using one
 * list and two counters: entries below nextIndex are started and runningCount counts those holding
 * a call. addTask appends a task and starts pending uploads; removeTaskAndNotify, reached through
 * cancelTask or the result runnables, drops a task, frees its slot, starts more and posts an
 * onUploadTaskDone event. setContext, setHandler and setConfig must be called first, since
 * starting needs the context and config and removal needs the handler.
 */
package app.net.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.pelnefen.game.base.listener.IProgressListener;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class UploadTaskManager {
    private Context context;
    private Handler handler;
    private AppConfig config;
    /**
     * One listener is shared by every task, so progress events do not say which upload they belong
     * to.
     */
    private IProgressListener progressListener = new UploadProgressListener(this);
    private List<RequestTaskInfo> tasks = new ArrayList<>();
    private int nextIndex = 0;
    private int runningCount = 0;

    /**
     * The cast fails with ClassCastException unless the context is a container or a container
     * provider.
     */
    public static ILetoContainer getLetoContainer(UploadTaskManager manager) {
        if (manager.context instanceof ILetoContainer) {
            return (ILetoContainer)manager.context;
        } else {
            return ((ILetoContainerProvider)manager.context).getLetoContainer();
        }
    }

    public static void removeTask(UploadTaskManager manager, int taskId) {
        manager.removeTaskAndNotify(taskId);
    }

    public static Handler getHandler(UploadTaskManager manager) {
        return manager.handler;
    }

    public static Context getContext(UploadTaskManager manager) {
        return manager.context;
    }

    public final void cancelTask(int taskId) {
        this.removeTaskAndNotify(taskId);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void addTask(RequestTaskInfo task) {
        synchronized(this) {
            this.tasks.add(task);
            this.startPendingUploads();
        }
    }

    private void startPendingUploads() {
        synchronized(this) {
            while(true) {
                // at most 3 uploads are started at a time
                if (this.runningCount < 3 && this.nextIndex < this.tasks.size()) {
                    RequestTaskInfo task = (RequestTaskInfo)this.tasks.get(this.nextIndex);
                    // Needs url, file path and field name. A task missing any of them gets error
                    // code 1 and leaves the queue without taking a slot.
                    if (!TextUtils.isEmpty(task.url) && !TextUtils.isEmpty(task.method) && !TextUtils.isEmpty(task.responseType)) {
                        try {
                            // Requires setConfig; the task's method field holds the file path and
                            // responseType the form field name.
                            final File file = this.config.resolveRealFile(this.context, task.method);
                            task.call = OkHttpUtil.postFile(task.url, task.responseType, task.header, task.data, this.progressListener, new UploadCallback(this, task), file);
                        } catch (Exception e) {
                            // A failure resolving the file or starting the upload reports code 1
                            // and drops the task without a done event; nextIndex stays, now
                            // pointing at the following task.
                            task.callback.onResult(AbsModule.packageResultData("uploadFile", 1, (JSONObject)null));
                            this.tasks.remove(this.nextIndex);
                            continue;
                        }
                    } else {
                        task.callback.onResult(AbsModule.packageResultData("uploadFile", 1, (JSONObject)null));
                        this.tasks.remove(this.nextIndex);
                        continue;
                    }

                    // Only a successfully started upload takes a slot and moves nextIndex past it.
                    ++this.runningCount;
                    ++this.nextIndex;
                    continue;
                }

                return;
            }
        }
    }

    /**
     * An unknown taskId changes nothing and posts no event.
     */
    private void removeTaskAndNotify(int taskId) {
        synchronized(this) {
            int len = this.tasks.size();
            int index = 0;

            while(true) {
                if (index < len) {
                    RequestTaskInfo task = (RequestTaskInfo)this.tasks.get(index);
                    if (task.taskId != taskId) {
                        ++index;
                        continue;
                    }

                    this.tasks.remove(index);
                    // Keeps nextIndex on the first waiting task, e.g. 2 becomes 1 when index 0 is
                    // removed.
                    if (this.nextIndex > index) {
                        --this.nextIndex;
                    }

                    // Only a started upload frees a slot.
                    if (task.call != null) {
                        task.call.cancel();
                        --this.runningCount;
                    }

                    // Starts a waiting upload in the freed slot before the event is queued.
                    this.startPendingUploads();
                    JSONObject data = new JSONObject();

                    try {
                        data.put("taskId", taskId);
                    } catch (Exception ignored) {
                    }

                    // Needs setHandler; the payload holds only the taskId.
                    this.handler.post(new UploadDoneNotifier(this, data));
                }

                // Reached after the first match or after scanning every entry, so at most one task
                // is removed.
                return;
            }
        }
    }

    public final void setConfig(AppConfig config) {
        this.config = config;
    }
}
