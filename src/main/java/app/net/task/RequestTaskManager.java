/*
 * Queues HTTP request tasks and runs at most three at once through OkHttp, reporting results and
 * done events to the hosting container. addTask appends a task and calls startPendingRequests,
 * which builds a GET, JSON-body or form-body request for each waiting task. The list keeps started
 * tasks before nextIndex and waiting ones after it, and runningCount counts tasks holding a call.
 * removeTaskAndNotify, reached through cancelTask or the result runnables, drops a task, frees its
 * slot, starts more work and posts a done event, so setContext and setHandler must be called
 * first.
 */
package app.net.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.vallavan.lib.leto.utils.StringUtil;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class RequestTaskManager {
    /**
     * Lazily created by getInstance and shared by every caller.
     */
    private static RequestTaskManager instance;
    private Handler handler;
    private Context context;
    /**
     * Tasks below nextIndex have been started; those from nextIndex on wait for a free slot.
     */
    private List<RequestTask> tasks = new ArrayList<>();
    private int nextIndex = 0;
    /**
     * Number of tasks holding an OkHttp call, capped at 3 by startPendingRequests and lowered when
     * such a task is removed.
     */
    private int runningCount = 0;

    private RequestTaskManager() {
    }

    /**
     * Static accessors let other classes in this package, such as the result runnables and the
     * done notifier, reach the private state.
     */
    public static Handler getHandler(RequestTaskManager manager) {
        return manager.handler;
    }

    public static RequestTaskManager getInstance() {
        if (instance == null) {
            instance = new RequestTaskManager();
        }
        return instance;
    }

    public static void removeTask(RequestTaskManager manager, int taskId) {
        manager.removeTaskAndNotify(taskId);
    }

    public static Context getContext(RequestTaskManager manager) {
        return manager.context;
    }

    /**
     * The context must be a container or a container provider; any other type makes the cast throw
     * ClassCastException.
     */
    public static ILetoContainer getLetoContainer(RequestTaskManager manager) {
        if (manager.context instanceof ILetoContainer) {
            return (ILetoContainer) manager.context;
        }
        return ((ILetoContainerProvider) manager.context).getLetoContainer();
    }

    /**
     * Cancelling and normal completion share one path, so a cancelled task also produces an
     * onRequestTaskDone event.
     */
    public final void cancelTask(int taskId) {
        removeTaskAndNotify(taskId);
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Holds the lock while appending and scheduling, so the list and counters change together.
     */
    public final void addTask(RequestTask task) {
        synchronized (this) {
            tasks.add(task);
            startPendingRequests();
        }
    }

    private void startPendingRequests() {
        synchronized (this) {
            // at most 3 requests are started at a time
            while (runningCount < 3 && nextIndex < tasks.size()) {
                RequestTask requestTask = tasks.get(nextIndex);
                // The lowercased name goes to the RequestCallback; this line is outside the try,
                // so a null apiName throws out of addTask instead of reporting code 1.
                final String apiName = requestTask.apiName.toLowerCase();

                final String TAG = "request";
                // A task without a URL gets error code 1 and leaves the queue without taking a slot.
                if (TextUtils.isEmpty(requestTask.url)) {
                    requestTask.callback.onResult(AbsModule.packageResultData(TAG, 1, null));
                    // Removing at nextIndex shifts the next task into that index, so the loop
                    // retries without advancing; no done event is posted here.
                    tasks.remove(nextIndex);
                    continue;
                } else {
                    if (TextUtils.isEmpty(requestTask.method)) {
                        requestTask.method = "GET";
                    }

                    try {
                        // Only the exact lowercase key and exact value select JSON: a header of
                        // application/json; charset=utf-8 falls to the form branch, while missing
                        // headers default to JSON.
                        final String contentType = requestTask.headers != null ? requestTask.headers.optString("content-type", "application/json") : "application/json";
                        // When true, form values are sent as given instead of being URL-decoded.
                        boolean disUrlDecode = requestTask.options != null ? requestTask.options.optBoolean("dontUrlDecode", false) : false;

                        Headers headers = Headers.of(OkHttpUtil.parseJsonToMap(requestTask.headers));
                        Request.Builder builder = (new Request.Builder()).headers(headers);
                        // Compared case-sensitively, so a method of get is routed to the body
                        // branches.
                        if ("GET".equals(requestTask.method)) {
                            if (requestTask.data instanceof JSONObject) {
                                // JSONObject data becomes query parameters, so {"a":"1"} appends
                                // ?a=1; other data types are dropped for GET. An unparsable URL
                                // makes HttpUrl.parse return null, and the resulting exception
                                // reports code 1.
                                HttpUrl.Builder urlBuilder = HttpUrl.parse(requestTask.url).newBuilder();
                                Map<String, String> doMap = OkHttpUtil.parseJsonToMap((JSONObject) requestTask.data);
                                for (Map.Entry<String, String> entry : doMap.entrySet()) {
                                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                                }
                                builder.url(urlBuilder.build()).get();
                            } else {
                                builder.url(requestTask.url).get();
                            }
                        } else if (contentType.equals("application/json")) {
                            // Null data throws here and is reported as code 1 by the catch below.
                            String dataString = requestTask.data.toString();
                            if (requestTask.base64) {
                                byte[] arr = Base64.decode(dataString, Base64.DEFAULT);
                                // Cleared first so that, if UTF-8 decoding throws, the body is
                                // empty rather than the still-encoded text.
                                dataString = "";
                                try {
                                    dataString = new String(arr, "utf-8");
                                } catch (UnsupportedEncodingException ignored) {
                                }
                            }

                            builder.url(requestTask.url).method(requestTask.method, RequestBody.create(MediaType.parse(contentType), dataString));
                        } else {
                            JSONObject jsonData;
                            if (requestTask.data instanceof JSONObject) {
                                jsonData = (JSONObject) requestTask.data;
                            } else {
                                String dataString = requestTask.data.toString();
                                if (requestTask.base64) {
                                    byte[] arr = Base64.decode(dataString, Base64.DEFAULT);
                                    dataString = "";

                                    try {
                                        dataString = new String(arr, "utf-8");
                                    } catch (UnsupportedEncodingException ignored) {
                                    }
                                }

                                jsonData = new JSONObject();
                                // Query-string text is split on & and then at each item's first =:
                                // a=1&b=x=y gives a:1 and b:x=y, k= gives k with an empty value,
                                // and an item with no = such as flag is skipped.
                                if (!dataString.startsWith("[") && !dataString.startsWith("{")) {
                                    String[] dataStringArr = dataString.split("&");
                                    if (dataStringArr != null && dataStringArr.length > 0) {
                                        for (String item : dataStringArr) {
                                            String[] strs = item.split("=");
                                            if (strs.length > 0 && item.length() >= strs[0].length() + 1) {
                                                jsonData.put(strs[0], item.substring(strs[0].length() + 1));
                                            }
                                        }
                                    } else {
                                        jsonData.put(dataString, "");
                                    }
                                } else {
                                    // Text starting with [ or { is not parsed; the whole string
                                    // becomes one key with an empty value.
                                    jsonData.put(dataString, "");
                                }
                            }

                            FormBody.Builder formBuilder = new FormBody.Builder();

                            Iterator<String> iterator = jsonData.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                String value = jsonData.optString(key);
                                // Values that StringUtil.maybeURLEncoded flags are decoded once,
                                // so a%20b is sent as a b; FormBody then encodes the form itself.
                                if (!disUrlDecode && StringUtil.maybeURLEncoded(value)) {
                                    value = URLDecoder.decode(value, "utf-8");
                                }
                                formBuilder.add(key, value);
                            }

                            builder.url(requestTask.url).method(requestTask.method, formBuilder.build());
                        }

                        // A non-null call marks the task as holding a slot; removeTaskAndNotify
                        // relies on it to decrement runningCount.
                        requestTask.call = OkHttpUtil.enqueue(builder.build(), new RequestCallback(this, requestTask, apiName));
                    } catch (Exception e) {
                        // Build or enqueue failures report code 1 and remove the task; call is
                        // still null so runningCount stays, the nested startPendingRequests may
                        // start later tasks, and a done event is posted.
                        requestTask.callback.onResult(AbsModule.packageResultData(TAG, 1, null));
                        removeTaskAndNotify(requestTask.taskId);
                        continue;
                    }
                }

                // Counters advance only after a successful enqueue, keeping started tasks below
                // nextIndex.
                ++runningCount;
                ++nextIndex;
            }

        }
    }

    /**
     * Searches by taskId; an id not in the list changes nothing and posts no event.
     */
    private void removeTaskAndNotify(int taskId) {
        synchronized (this) {
            int len = tasks.size();
            int index = 0;

            while (index < len) {
                RequestTask task = tasks.get(index);
                if (task.taskId != taskId) {
                    ++index;
                } else {
                    tasks.remove(index);
                    // Keeps nextIndex on the first waiting task: with nextIndex 3, removing index
                    // 1 moves it to 2, while removing a waiting task at or after nextIndex leaves
                    // it.
                    if (nextIndex > index) {
                        --nextIndex;
                    }

                    // Only a started task frees a running slot; cancelling the call stops it if
                    // still in flight.
                    if (task.call != null) {
                        task.call.cancel();
                        --runningCount;
                    }

                    // Refills the freed slot before the done event is queued.
                    startPendingRequests();
                    JSONObject data = new JSONObject();
                    try {
                        data.put("taskId", taskId);
                    } catch (Exception ignored) {
                    }

                    // Requires setHandler; the event carries only the taskId and runs later on the
                    // handler's thread.
                    handler.post(new RequestDoneNotifier(this, data));
                    // Only the first task with this id is removed.
                    break;
                }
            }

        }
    }
}
