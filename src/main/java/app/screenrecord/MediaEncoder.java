/*
 * Base for an encoder track that owns one MediaCodec from prepare to release.
 */
package app.screenrecord;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * One track's MediaCodec, created by codec name and configured for encoding with the format that
 * the subclass gives.
 */
public abstract class MediaEncoder implements Encoder {
  private final String codecName;
  /**
   * Null until prepare and again after release.
   */
  private MediaCodec codec;
  private EncoderCallback callback;

  public MediaEncoder(String codecName) {
    this.codecName = codecName;
  }

  public abstract MediaFormat getMediaFormat();

  /**
   * Runs after configure and before start; the video encoder takes its input surface here.
   */
  protected void onConfigured(MediaCodec codec) {
  }

  @Override
  public void setCallback(EncoderCallback callback) {
    this.callback = callback;
  }

  @Override
  public void prepare() throws IOException {
    // The order is fixed by MediaCodec: onConfigured runs between configure and start, the only
    // time an input surface can be created.
    codec = MediaCodec.createByCodecName(codecName);
    codec.configure(getMediaFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
    onConfigured(codec);
    codec.start();
  }

  public MediaCodec getCodec() {
    return codec;
  }

  /**
   * A codec failure while encoding goes to the callback.
   */
  public void reportError(Exception ex) {
    if (callback != null) {
      callback.onError(this, ex);
    }
  }

  @Override
  public void stop() {
    if (codec != null) {
      codec.stop();
    }
  }

  @Override
  public void release() {
    if (codec != null) {
      codec.release();
      // Cleared so that a second release, or a stop after release, does nothing.
      codec = null;
    }
  }
}
