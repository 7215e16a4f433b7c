/*
 * Queries the device's codec list for the encoders of a mime type. For one named codec it also
 * picks the AVC profile level that matches the profile stored in the recorder settings. Both
 * methods build a fresh list of regular codecs on every call, so results follow the device and the
 * current setting.
 */
package app.screenrecord;

import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaCodecList;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.activity.VideoRecorderSettingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's encoders, and the AVC profile level that the recorder settings ask of one.
 */
public class VideoCodecUtils {
  public static final String VIDEO_AVC = "video/avc";
  public static final String AUDIO_AAC = "audio/mp4a-latm";

  /**
   * Names of the encoders for the mime type, in the device's order.
   */
  public static String[] findEncoders(String mimeType) {
    List<String> names = new ArrayList<>();
    for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
      if (!info.isEncoder()) {
        continue;
      }
      for (String type : info.getSupportedTypes()) {
        if (type.equalsIgnoreCase(mimeType)) {
          names.add(info.getName());
        }
      }
    }
    // An empty array when no encoder supports the type.
    return names.toArray(new String[0]);
  }

  /**
   * The highest level the codec has for the AVC profile chosen in the settings; null leaves the
   * codec's default, for the default choice or a profile the codec lacks.
   */
  public static CodecProfileLevel getCodecProfileLevel(String codecName) {
    int profile = VideoRecorderSettingActivity.getAvcProfile(ConfigSingleton.getInstance());
    CodecProfileLevel best = null;
    // Zero or a negative value means the settings leave the profile to the codec.
    if (profile <= 0) {
      return null;
    }
    for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
      if (!info.getName().equals(codecName)) {
        continue;
      }
      // getCapabilitiesForType throws IllegalArgumentException when the named codec lacks
      // video/avc, so only AVC encoders may be passed.
      for (CodecProfileLevel level : info.getCapabilitiesForType(VIDEO_AVC).profileLevels) {
        // Of the entries with the chosen profile, the largest level constant wins: a codec listing
        // AVCLevel31 and AVCLevel41 returns the AVCLevel41 entry.
        if (level.profile == profile && (best == null || level.level > best.level)) {
          best = level;
        }
      }
    }
    return best;
  }
}
