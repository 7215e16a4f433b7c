/*
 * Holds the fixed settings of one video encoding and turns them into the MediaFormat used to
 * configure the encoder. All fields are final and set once in the constructor, and getMediaFormat
 * builds a new format on every call.
 */
package app.screenrecord;

import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;

/**
 * What the video encoder is set up with: frame size, bit rate, frame rate, key-frame interval,
 * the codec by name and, when the settings choose one, its profile level.
 */
public class VideoConfig {
  public final int width;
  public final int height;
  public final int bitrate;
  public final int frameRate;
  public final int iFrameInterval;
  public final String codecName;
  public final String mimeType;
  public final CodecProfileLevel profileLevel;

  public VideoConfig(int width, int height, int bitrate, int frameRate, int iFrameInterval,
      String codecName, String mimeType, CodecProfileLevel profileLevel) {
    this.width = width;
    this.height = height;
    this.bitrate = bitrate;
    this.frameRate = frameRate;
    this.iFrameInterval = iFrameInterval;
    this.codecName = codecName;
    this.mimeType = mimeType;
    this.profileLevel = profileLevel;
  }

  /**
   * Frames come from a surface that the virtual display draws on.
   */
  public MediaFormat getMediaFormat() {
    MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
    // COLOR_FormatSurface tells the codec that its input arrives on a Surface rather than in
    // buffers.
    format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
        MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
    format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
    format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
    // The interval is in seconds: 1 at 30 frames per second asks for a key frame about every 30
    // frames.
    format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
    // Profile and level are set together or not at all; a null profileLevel leaves both to the
    // codec.
    if (profileLevel != null) {
      format.setInteger(MediaFormat.KEY_PROFILE, profileLevel.profile);
      format.setInteger(MediaFormat.KEY_LEVEL, profileLevel.level);
    }
    return format;
  }
}
