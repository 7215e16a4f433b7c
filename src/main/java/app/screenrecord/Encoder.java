/*
 * Contract for an encoder that is prepared, stopped and released, and that reports failures to a
 * callback naming the encoder.
 */
package app.screenrecord;

import java.io.IOException;

public interface Encoder {
  public void setCallback(EncoderCallback callback);

  public void stop();

  public void prepare() throws IOException;

  public void release();

  interface EncoderCallback {
    public void onError(Encoder encoder, Exception ex);
  }
}
