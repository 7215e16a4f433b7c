/*
 * Receives OkHttp's result for one queued download and turns it into events on the queue's
 * handler. On a response it posts the headers first. It then streams the body into the file at the
 * real path from the config, updating the task's byte counters and posting one progress event per
 * chunk. It ends by posting either a cancel or a success result, while network errors post a
 * failure instead. Each of those result runnables removes the task from the queue, which frees its
 * slot for the next pending download.
 */
package app.net.task;

import com.vallavan.lib.leto.trace.LetoTrace;

import app.process.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadCallback implements Callback {
    public final DownloadQueue queue;
    public final DownloadTaskInfo task;
    /**
     * The path key as set by the queue, possibly generated; it is resolved to a real file only in
     * onResponse, and the unresolved key is what the success result reports.
     */
    public final String filePath;

    public DownloadCallback(DownloadQueue queue, DownloadTaskInfo taskInfo, String filePath) {
        this.queue = queue;
        this.task = taskInfo;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        JSONObject error = new JSONObject();
        try {
            // A null exception still yields an error object, with a fixed message in place of
            // getMessage().
            error.put("exception", e != null ? e.getMessage() : "download onFailure");
        } catch (Exception exp) {
            LetoTrace.w("Page", "download failed, assemble exception message to json error!");
        }
        // Runs on OkHttp's thread, so reporting is handed to the queue's handler.
        DownloadQueue.getHandler(queue).post(new DownloadExceptionRunnable(this, error));
    }

    @Override
    public void onResponse(Call call, Response response) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        byte[] data = new byte[4096];

        try {
            JSONObject hJson = new JSONObject();
            try {
                JSONObject header = new JSONObject();
                Map<String, List<String>> headerMap = response.headers().toMultimap();
                for (String key : headerMap.keySet()) {
                    List<String> headerValues = headerMap.get(key);
                    // Repeated headers become a JSON array and single ones a plain string, e.g.
                    // two Set-Cookie values give ["a","b"]; a name with no values is left out.
                    if (headerValues.size() > 1) {
                        JSONArray headerValueJsonArray = new JSONArray();
                        for (String headerValue : headerValues) {
                            headerValueJsonArray.put(headerValue);
                        }
                        header.put(key, headerValueJsonArray);
                    } else if (headerValues.size() > 0) {
                        header.put(key, headerValues.get(0));
                    }
                }
                hJson.put("header", header);
            } catch (Exception exp) {
                LetoTrace.w("Page", "download failed, assemble exception message to json error!");
            }
            // Posted before the body is read, so on the handler's queue it runs ahead of every
            // progress event for this task.
            DownloadQueue.getHandler(queue).post(new HeadersReceivedRunnable(this, hJson));

            String filePathKey = filePath;
            String fileTempPath;
            // The queue's config maps the path key to a real file; FileOutputStream then creates
            // or truncates it.
            String resolvedPath = DownloadQueue.getConfig(queue).resolveRealPath(DownloadQueue.getContext(queue), filePathKey);
            fileTempPath = resolvedPath;
            File cacheFile = new File(fileTempPath);
            inputStream = response.body().byteStream();
            fos = new FileOutputStream(cacheFile);
            // OkHttp gives -1 when the length is unknown; then bytesWritten can never be below it,
            // so the end of the method reports success.
            task.bytesExpected = response.body().contentLength();

            int read;
            while((read = inputStream.read(data)) >= 0) {
                fos.write(data, 0, read);

                task.bytesWritten += read;
                // Percent as a truncated whole number: 2048 of 8192 bytes gives 0.25 × 100 = 25.
                task.progress = (long)(((float)task.bytesWritten / (float)task.bytesExpected) * 100);
                JSONObject progress = new JSONObject();
                try {
                    progress.put("progress", task.progress);
                    progress.put("totalBytesWritten", task.bytesWritten);
                    progress.put("totalBytesExpectedToWrite", task.bytesExpected);
                    progress.put("taskId", task.taskId);
                } catch (Exception exp) {
                    LetoTrace.w("Page", "download failed, assemble exception message to json error!");
                }
                // One event per read, so a 1 MB body read at most 4096 bytes at a time posts at
                // least 256 progress events.
                DownloadQueue.getHandler(queue).post(new ProgressRunnable(this, progress));
            }

            fos.flush();
        } catch (IOException e) {
            // A cancelled call ends the transfer and the byte counts below decide the result;
            // any other error is reported as a failure and frees the task's slot.
            if (!call.isCanceled()) {
                onFailure(call, e);
                return;
            }
        } finally {
            // Runs on every path, including the early return after a failure, so neither stream is
            // left open.
            IoUtils.closeQuietly(inputStream, fos);
        }

        // A body shorter than announced, from a cancelled call, is reported as a cancel, not as a
        // failure.
        if (task.bytesWritten < task.bytesExpected) {
            // 任务被取消
            JSONObject errJson = new JSONObject();
            try {
                errJson.put("errMsg", "下载任务取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DownloadQueue.getHandler(queue).post(new DownloadCancelRunnable(this, errJson));
        } else {
            // The HTTP status is not checked: a 404 body written in full still reaches the success
            // runnable with 404.
            final int statusCode = response.code();
            DownloadQueue.getHandler(queue).post(new DownloadSuccessRunnable(this, statusCode));
        }
    }
}
