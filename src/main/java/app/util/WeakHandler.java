/*
 * Handler that delivers messages to a listener it holds only weakly, so pending messages do not
 * keep the listener alive. Once the listener has been collected, messages are silently dropped.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
  private final WeakReference<MessageListener> listenerRef;

  /**
   * Binds to the calling thread's Looper; on a thread without one, Handler's constructor throws.
   */
  public WeakHandler(MessageListener messageListener) {
    listenerRef = new WeakReference<>(messageListener);
  }

  public WeakHandler(Looper looper, MessageListener messageListener) {
    super(looper);
    listenerRef = new WeakReference<>(messageListener);
  }

  @Override public void handleMessage(Message message) {
    MessageListener messageListener = listenerRef.get();
    // Null messages and collected listeners are both ignored.
    if (messageListener != null && message != null) {
      messageListener.onMessage(message);
    }
  }

  public interface MessageListener {
    void onMessage(Message message);
  }
}
