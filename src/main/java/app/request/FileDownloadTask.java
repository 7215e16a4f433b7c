/*
 * Streams a response body to a file in 4096-byte chunks off the UI thread, then reports on the UI
 * thread. doInBackground returns an ErrorResult on a non-200 status, an exception or cancellation,
 * and otherwise a DataResult holding the byte count. onPostExecute maps these to onError and
 * onComplete. onProgressUpdate maps published pairs of bytes so far and content length to onStart
 * or onProgress.
 */
package app.request;

import android.os.AsyncTask;

import app.download.FileDownloader;
import app.http.HttpUtil;
import app.net.result.DataResult;
import app.net.result.ErrorResult;
import app.net.result.TimedResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the URL given as the first parameter into filePath, reports progress, and passes the
 * byte count or the error to the listener on the UI thread. The URL goes where HttpUtil.route()
 * sends it (the "app.server" setting).
 */
public class FileDownloadTask extends AsyncTask<String, Integer, TimedResult> {
    private static final int NO_PROGRESS = -1;
    private String filePath;
    private FileDownloader.FileDownloadListener listener;

    public FileDownloadTask(String filepath,FileDownloader.FileDownloadListener listener){
        this.filePath = filepath;
        this.listener = listener;
    }

    @Override
    public TimedResult doInBackground(String... params) {
        InputStream in = null;
        OutputStream out = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(HttpUtil.route(params[0]));
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();

            // A non-200 status returns before the file is created or opened.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new ErrorResult(conn.getResponseCode(),conn.getResponseMessage());
            }

            // getContentLength is -1 when the length is unknown, and then no progress is
            // published.
            int contentLen = conn.getContentLength();
           
            in = conn.getInputStream();

            File file = new File(filePath);
            // A path with no parent makes getParentFile return null; the resulting exception
            // becomes the 10001 error below.
            file.getParentFile().mkdirs();
            // An existing file is not replaced here, but FileOutputStream then truncates it to
            // zero length.
            file.createNewFile();
            out = new FileOutputStream(file);

            byte data[] = new byte[4096];
            int total = 0;
            int count;
            while ((count = in.read(data)) != -1) {// 每次读取4kb
                // Cancellation is checked once per chunk and returns 10002, leaving the bytes
                // written so far in the file.
                if (isCancelled()) {
                    in.close();
                    return new ErrorResult(10002,"Task is cancelled");
                }
                total += count;
                if(contentLen>0){
                    publishProgress( total, contentLen);
                }
                out.write(data, 0, count);
            }
            return new DataResult<Integer>(total);

        } catch (Exception e) {
            return new ErrorResult(10001,e.toString());
        } finally {
            // Close failures are ignored so that disconnect still runs and the result already
            // chosen is returned.
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
            try {
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPostExecute(TimedResult r) {
        super.onPostExecute(r);
        if(r instanceof ErrorResult){
            listener.onError((ErrorResult) r);
        }else if(r instanceof DataResult){
            int result = ((DataResult<Integer>)r).getData();
            listener.onComplete(result);
        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        int progress = values[0];
        int total = values[1];
        // A value of 0 is treated as the start, positive values as progress, and negative values
        // are ignored.
        if(progress==0){
            listener.onStart();
        }else if(progress>0){
            listener.onProgress(progress,total);
        }
    }
}
