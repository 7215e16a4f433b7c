/*
 * Holds the audio encoder's settings and turns them into a MediaFormat.
 */
package app.screenrecord;

import android.media.MediaFormat;

/**
 * What the audio encoder is set up with: the codec by name, bit rate, sample rate, channels and
 * AAC profile.
 */
public class AudioConfig {
  public final String codecName;
  public final String mimeType;
  public final int bitrate;
  public final int sampleRate;
  public final int channelCount;
  public final int profile;

  public AudioConfig(String codecName, String mimeType, int bitrate, int sampleRate,
      int channelCount, int profile) {
    this.codecName = codecName;
    this.mimeType = mimeType;
    this.bitrate = bitrate;
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
    this.profile = profile;
  }

  public MediaFormat getMediaFormat() {
    // createAudioFormat sets the MIME type, sample rate and channel count; profile and bit rate
    // are added after, and codecName does not go into the format.
    MediaFormat format = MediaFormat.createAudioFormat(mimeType, sampleRate, channelCount);
    format.setInteger(MediaFormat.KEY_AAC_PROFILE, profile);
    format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
    return format;
  }
}
