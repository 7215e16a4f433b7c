/*
 * Forwarding sink that counts the bytes passed through it and, after every write, posts the
 * running total with the body's length to the owner's handler.
 */
package app.http.upload;

import android.os.Message;

import com.pelnefen.game.base.bean.ProgressBean;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class ProgressSink extends ForwardingSink {
    public final ProgressRequestBody owner;
    public long bytesWritten = 0L;
    public long contentLength = 0L;

    public ProgressSink(ProgressRequestBody owner, Sink delegate) {
        super(delegate);
        this.owner = owner;
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        // Bytes are forwarded first, so a count is posted only after the delegate accepted them;
        // if the delegate throws, nothing is posted.
        super.write(source, byteCount);
        // Length is read on the first write; writes of 8192 then 4000 bytes on a 12192-byte body
        // post 8192/12192 then 12192/12192.
        if (contentLength == 0L) {
            contentLength = owner.contentLength();
        }
        bytesWritten += byteCount;
        Message message = Message.obtain();
        message.what = 1;
        message.obj = new ProgressBean(bytesWritten, contentLength);
        ProgressRequestBody.getHandler(owner).sendMessage(message);
    }
}
