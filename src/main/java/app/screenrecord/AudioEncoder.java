/*
 * Audio encoder whose codec name and output MediaFormat both come from the AudioConfig it is
 * given.
 */
package app.screenrecord;

import android.media.MediaFormat;

public class AudioEncoder extends MediaEncoder {
  private final AudioConfig config;

  public AudioEncoder(AudioConfig config) {
    super(config.codecName);
    this.config = config;
  }

  @Override
  public MediaFormat getMediaFormat() {
    return config.getMediaFormat();
  }
}
