/*
 * Wraps another OkHttp RequestBody to report upload progress: length and type come from the
 * wrapped body, and writeTo streams it through a ProgressSink that counts bytes. The sink posts
 * each running count as a what=1 message to a main-looper Handler, so the listener is called on
 * the main thread whatever thread writes the body.
 */
package app.http.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelnefen.game.base.bean.ProgressBean;
import com.pelnefen.game.base.listener.IProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

public final class ProgressRequestBody extends RequestBody {
    private RequestBody requestBody;
    private IProgressListener listener;
    private ProgressHandler handler;

    public ProgressRequestBody(RequestBody requestBody, IProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
        if (this.handler == null) {
            this.handler = new ProgressHandler();
        }
    }

    public final class ProgressHandler extends Handler {
        public ProgressHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message message) {
            // Only what=1, the value ProgressSink sets, carries a ProgressBean; other messages are
            // ignored.
            if (message.what == 1) {
                ProgressBean bean = (ProgressBean) message.obj;
                // With no listener the progress is dropped while the upload still proceeds.
                if (ProgressRequestBody.getListener(ProgressRequestBody.this) != null) {
                    ProgressRequestBody.getListener(ProgressRequestBody.this).onProgressUpdate(bean.getProgress(), bean.getTotalBytesWritten(), bean.getTotalBytesExpectedToWrite());
                }
            }
        }
    }

    public static IProgressListener getListener(ProgressRequestBody body) {
        return body.listener;
    }

    public static ProgressHandler getHandler(ProgressRequestBody body) {
        return body.handler;
    }

    @Override
    public final long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        // Each call wraps the sink it is given: a retry or redirect writes the body to a new sink.
        BufferedSink bufferedSink = Okio.buffer(new ProgressSink(this, sink));
        requestBody.writeTo(bufferedSink);
        // Okio.buffer holds bytes until flushed; without this the tail of the body would neither
        // reach the real sink nor be counted.
        bufferedSink.flush();
    }
}
