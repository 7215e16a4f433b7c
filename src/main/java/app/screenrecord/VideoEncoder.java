/*
 * Configures a codec from a VideoConfig and takes its frames from an input surface it creates.
 * getInputSurface gives null until onConfigured runs and again after release.
 */
package app.screenrecord;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

/**
 * Encoder for the video track; the virtual display draws its frames on the input surface.
 */
public class VideoEncoder extends MediaEncoder {
  private final VideoConfig config;
  private Surface surface;

  public VideoEncoder(VideoConfig config) {
    super(config.codecName);
    this.config = config;
  }

  @Override
  public MediaFormat getMediaFormat() {
    return config.getMediaFormat();
  }

  @Override
  protected void onConfigured(MediaCodec codec) {
    // createInputSurface must come after the codec is configured and before it is started.
    surface = codec.createInputSurface();
  }

  public Surface getInputSurface() {
    return surface;
  }

  @Override
  public void release() {
    if (surface != null) {
      surface.release();
      surface = null;
    }
    super.release();
  }
}
