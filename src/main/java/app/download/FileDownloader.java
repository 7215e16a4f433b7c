/*
 * Downloads files over HTTP with one shared OkHttp client, in three ways. The listener-based
 * download enqueues a request, streams the body in 4 KB chunks into cacheDir/fileName, times reads
 * and writes with a SpeedTimer, and reports whole-percent progress, success or errors through
 * DownloadListener on OkHttp's callback thread. The two-argument download streams the body to an
 * optional path and reports the outcome as a Message to the overridable handleMessage hook. The
 * FileDownloadListener variant hands all the work to FileDownloadTask.
 */
package app.download;

import android.os.Message;
import android.util.Log;

import app.net.result.ErrorResult;
import app.request.FileDownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    /**
     * Built once per downloader with a 10 s connect timeout and a 20 s read timeout; every
     * download call on this instance shares it.
     */
    private final OkHttpClient client;

    public FileDownloader() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        client.retryOnConnectionFailure();
    }

    /**
     * Callbacks for the cacheDir/fileName download. onSuccess gets the summed read and write
     * milliseconds from SpeedTimer as strings. onError's length is -1 for a failed call, 0 for a
     * non-200 status, or the bytes written before an exception.
     */
    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess(File downloadFile, long downloadLength, String readTime, String writeTime);

        void onError(Exception e, long downloadLength, String message);
    }

    /**
     * Static entry to createDirectory, used by the response callback to get the absolute target
     * directory before opening the file.
     */
    public static String resolveDirectory(FileDownloader downloader, String cacheDir)
            throws IOException {
        return downloader.createDirectory(cacheDir);
    }

    /**
     * Creates cacheDir and any missing parents when nothing exists there yet, and returns its
     * absolute path either way.
     */
    private String createDirectory(String cacheDir) throws IOException {
        File file = new File(cacheDir);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                file.createNewFile();
            }
        }
        return file.getAbsolutePath();
    }

    public void download(String url, String cacheDir, String fileName,
            DownloadListener listener) {
        // Accept-Encoding identity asks for an uncompressed body, so the bytes read line up with
        // the Content-Length used for progress.
        Request req = new Request.Builder().addHeader("Connection", "Keep-Alive")
                .addHeader("Accept-Encoding", "identity")
                .url(url)
                .build();
        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onError(e, -1, "onFailure => ERROR:" + e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response)
                    throws IOException {
                long downloadLength = 0;
                // Any status other than 200, including other 2xx codes, is reported as an error
                // with length 0, and nothing is written.
                if (response.code() != 200) {
                    Log.e("gamesdk_DownloadUtil", "onResponse: code= " + response.code());
                    if (listener != null) {
                        listener.onError(new Exception(response.message()), 0,
                                "onResponse => CODE:" + response.code());
                    }
                    return;
                }
                String resolvedCacheDir = resolveDirectory(FileDownloader.this, cacheDir);
                File file = new File(resolvedCacheDir, fileName);
                // try-with-resources closes both streams on every path, including the early return
                // after success.
                try (
                     InputStream is = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buf = new byte[4096];
                    int len = 0;
                    long total = response.body().contentLength(); // 总字节数
                    long current = 0; // 当前已下载字节数
                    int oldProgress = -1, progress = 0;

                    SpeedTimer timer = new SpeedTimer();

                    while (true) {
                        timer.startRead();
                        len = is.read(buf);
                        timer.stopRead();

                        // End of stream: flush, then report success. The timer values are
                        // cumulative milliseconds spent blocked in reads and in writes.
                        if (len == -1) {
                            fos.flush();
                            if (listener != null) {
                                listener.onSuccess(file, downloadLength,
                                        String.valueOf(timer.getReadTime()),
                                        String.valueOf(timer.getWriteTime()));
                            }
                            return;
                        }

                        timer.startWrite();
                        fos.write(buf, 0, len);
                        timer.stopWrite();

                        current += len;
                        downloadLength += len;

                        // Whole-percent progress is bytes so far over Content-Length. For example,
                        // 2048 of 10000 bytes gives (int) 20.48 = 20, and onProgress fires only
                        // when that integer changes.
                        progress = (int) (current * 100.0f / total);
                        if (listener != null && oldProgress != progress) {
                            listener.onProgress(progress);
                            oldProgress = progress;
                        }
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(e, downloadLength,
                                "onResponse => ERROR:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Callbacks of download(url, path, listener), on the main thread.
     */
    public interface FileDownloadListener {
        void onStart();

        void onProgress(int finishedBytes, int totalBytes);

        void onComplete(int totalBytes);

        void onError(ErrorResult error);

        void onCancel();
    }

    /**
     * Downloads the url to the file at path.
     */
    public void download(String url, String path, FileDownloadListener listener) {
        new FileDownloadTask(path, listener).execute(url);
    }

    /**
     * Requests the url, such as an ad's tracking link, and reads the answer into the file at path
     * when one is given; handleMessage then hears the end: what 1 with the path, or 0 with the error.
     */
    public void download(String url, final String path) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleMessage(Message.obtain(null, 0, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body stream is closed even when path is null; in that case the response is
                // fetched but its body is not copied anywhere.
                try (InputStream in = response.body().byteStream()) {
                    if (path != null) {
                        try (FileOutputStream out = new FileOutputStream(path)) {
                            byte[] buf = new byte[8192];
                            // Copies in 8 KB chunks until read returns -1. No progress is reported
                            // here.
                            for (int n; (n = in.read(buf)) != -1; ) {
                                out.write(buf, 0, n);
                            }
                        }
                    }
                } catch (IOException e) {
                    // An I/O error while reading or writing sends what 0 with the exception
                    // instead of the success message.
                    handleMessage(Message.obtain(null, 0, e));
                    return;
                }
                // Reached only after copying finished, or was skipped because path is null; obj is
                // the path, which may be null.
                handleMessage(Message.obtain(null, 1, path));
            }
        });
    }

    /**
     * Hook for the results of download(url, path), called on OkHttp's callback thread. The default
     * ignores the message and returns false; a subclass can override it to act on the result.
     */
    public boolean handleMessage(Message msg) {
        return false;
    }
}
