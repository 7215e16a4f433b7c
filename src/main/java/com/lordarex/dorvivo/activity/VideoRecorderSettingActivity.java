/*
 * Stores every recorder setting as a string in default preferences, under "video_recorder_" plus a
 * key, and both sides read it through getChoice. bindChoice shows the current choice in a
 * NamedSpinner and saves a new one. The static getters turn the saved string into the number the
 * recorder needs. Each key is paired with the same item list and default index in its getter and
 * in its bindChoice call, so a change must be made in both places or the screen and the recorder
 * will disagree. The two switches are kept in DorvivoConfigSingleton instead.
 */
package com.lordarex.dorvivo.activity;

import android.content.Context;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import app.screenrecord.VideoCodecUtils;
import app.util2.PreferenceUtils;

import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;
import com.lordarex.dorvivo.databinding.ActivityVideoRecorderSettingBinding;
import com.lordarex.dorvivo.recorder.NamedSpinner;

import java.util.Arrays;

/**
 * The recorder's settings: whether the record button shows in games, whether sound is recorded,
 * and the video and audio formats. The static getters give the saved choices to the recorder.
 */
public class VideoRecorderSettingActivity extends DorvivoBackableActivity {
  private static final String PREF_PREFIX = "video_recorder_";
  /**
   * Each resolution is width, a lowercase x, then height; getVideoWidth and getVideoHeight split
   * on that x.
   */
  private static final String[] RESOLUTIONS = {"1080x1920", "720x1280", "540x960", "360x640"};
  private static final String[] VIDEO_BITRATES = {"8000", "4000", "2000", "1000", "500"};
  private static final String[] FRAME_RATES = {"60", "30", "25", "15"};
  private static final String[] IFRAME_INTERVALS = {"1", "2", "5", "10"};
  private static final String[] AVC_PROFILES = {"Default", "Baseline", "Main", "High"};
  /**
   * Kept in the same order and length as AVC_PROFILES, because the getter maps a name to a value
   * by its index.
   */
  private static final int[] AVC_PROFILE_VALUES = {0, CodecProfileLevel.AVCProfileBaseline,
      CodecProfileLevel.AVCProfileMain, CodecProfileLevel.AVCProfileHigh};
  private static final String[] AUDIO_BITRATES = {"128", "96", "64", "32"};
  private static final String[] SAMPLE_RATES = {"44100", "48000", "32000", "16000"};
  private static final String[] CHANNEL_COUNTS = {"1", "2"};
  private static final String[] AAC_PROFILES = {"LC", "HE", "HE v2"};
  /**
   * Matched to AAC_PROFILES by index, like the AVC pair above.
   */
  private static final int[] AAC_PROFILE_VALUES = {CodecProfileLevel.AACObjectLC,
      CodecProfileLevel.AACObjectHE, CodecProfileLevel.AACObjectHE_PS};

  /**
   * The saved choice when it is still one of the items, else the item at defaultIndex; "" when
   * there are no items (no encoder on the device).
   */
  private static String getChoice(Context context, String key, String[] items, int defaultIndex) {
    // Any value not in the list falls back to the default, including one saved before the list
    // changed and an encoder name the device no longer reports.
    String saved = PreferenceUtils.getDefaultString(context, PREF_PREFIX + key);
    if (Arrays.asList(items).contains(saved)) {
      return saved;
    }
    // Example: resolution with nothing valid saved and defaultIndex 1 gives "720x1280".
    return items.length > defaultIndex ? items[defaultIndex] : "";
  }

  private static int getInt(Context context, String key, String[] items, int defaultIndex) {
    // Only fed the fixed numeric lists, which are never empty, so the chosen string always parses.
    return Integer.parseInt(getChoice(context, key, items, defaultIndex));
  }

  public static String getVideoCodec(Context context) {
    // The choices are the encoder names VideoCodecUtils finds on this device, so both the list and
    // its default can differ between devices.
    return getChoice(context, "video_codec", VideoCodecUtils.findEncoders(VideoCodecUtils.VIDEO_AVC), 0);
  }

  public static int getVideoWidth(Context context) {
    // With the default "720x1280", the split gives "720" and "1280", so the width is 720.
    return Integer.parseInt(getChoice(context, "resolution", RESOLUTIONS, 1).split("x")[0]);
  }

  public static int getVideoHeight(Context context) {
    return Integer.parseInt(getChoice(context, "resolution", RESOLUTIONS, 1).split("x")[1]);
  }

  /** In bits per second; the choices are in Kbps. */
  public static int getVideoBitrate(Context context) {
    // Default index 2 is "2000", which gives 2,000,000 bps.
    return getInt(context, "video_bitrate", VIDEO_BITRATES, 2) * 1000;
  }

  public static int getVideoFrameRate(Context context) {
    return getInt(context, "framerate", FRAME_RATES, 1);
  }

  public static int getVideoIFrameInterval(Context context) {
    return getInt(context, "iframe_interval", IFRAME_INTERVALS, 0);
  }

  /** A CodecProfileLevel AVC profile, or 0 for the codec's default. */
  public static int getAvcProfile(Context context) {
    String choice = getChoice(context, "avc_profile", AVC_PROFILES, 0);
    // getChoice only returns a listed name, so indexOf is never -1 here.
    return AVC_PROFILE_VALUES[Arrays.asList(AVC_PROFILES).indexOf(choice)];
  }

  public static String getAudioCodec(Context context) {
    return getChoice(context, "audio_codec", VideoCodecUtils.findEncoders(VideoCodecUtils.AUDIO_AAC), 0);
  }

  /** In bits per second; the choices are in Kbps. */
  public static int getAudioBitrate(Context context) {
    return getInt(context, "audio_bitrate", AUDIO_BITRATES, 0) * 1000;
  }

  public static int getAudioSampleRate(Context context) {
    return getInt(context, "sample_rate", SAMPLE_RATES, 0);
  }

  public static int getAudioChannelCount(Context context) {
    return getInt(context, "audio_channel_count", CHANNEL_COUNTS, 0);
  }

  public static int getAudioProfile(Context context) {
    String choice = getChoice(context, "aac_profile", AAC_PROFILES, 0);
    // As with AVC: the default "LC" maps to AACObjectLC.
    return AAC_PROFILE_VALUES[Arrays.asList(AAC_PROFILES).indexOf(choice)];
  }

  private void bindChoice(NamedSpinner spinner, final String key, String[] items, int defaultIndex) {
    // The spinner starts on the same value the getters would return, so what is shown matches what
    // the recorder uses.
    spinner.setItems(items, getChoice(this, key, items, defaultIndex),
        new NamedSpinner.OnChoiceListener() {
          @Override
          public void onChoice(String item) {
            // Each choice is saved at once and there is no save button; the getters see the new
            // value the next time they are called.
            PreferenceUtils.putDefaultString(VideoRecorderSettingActivity.this, PREF_PREFIX + key, item);
          }
        });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_recorder_setting);
    final ActivityVideoRecorderSettingBinding binding =
        ActivityVideoRecorderSettingBinding.bind(getContentView());
    final DorvivoConfigSingleton config = DorvivoConfigSingleton.getDorvivoInstance();

    binding.videoRecordFloat.setChecked(config.isVideoRecordEnabled());
    binding.videoRecordFloat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        config.setVideoRecorderFloat(isChecked);
      }
    });
    // The audio formats matter only while sound is recorded.
    binding.videoRecordAudio.setChecked(config.isVideoRecorderAudioEnabled());
    binding.audioFormatChooser.setVisibility(config.isVideoRecorderAudioEnabled() ? View.VISIBLE : View.GONE);
    binding.videoRecordAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        config.setVideoRecorderAudio(isChecked);
        // Keeps the chooser in step with the switch while the screen is open; the earlier line
        // sets it for the first draw.
        binding.audioFormatChooser.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      }
    });

    // The encoder lists are looked up here separately from the getters, so the device's encoders
    // are read again each time the screen opens.
    bindChoice(binding.videoCodec, "video_codec", VideoCodecUtils.findEncoders(VideoCodecUtils.VIDEO_AVC), 0);
    bindChoice(binding.resolution, "resolution", RESOLUTIONS, 1);
    bindChoice(binding.videoBitrate, "video_bitrate", VIDEO_BITRATES, 2);
    bindChoice(binding.framerate, "framerate", FRAME_RATES, 1);
    bindChoice(binding.iframeInterval, "iframe_interval", IFRAME_INTERVALS, 0);
    bindChoice(binding.avcProfile, "avc_profile", AVC_PROFILES, 0);
    bindChoice(binding.audioCodec, "audio_codec", VideoCodecUtils.findEncoders(VideoCodecUtils.AUDIO_AAC), 0);
    bindChoice(binding.audioBitrate, "audio_bitrate", AUDIO_BITRATES, 0);
    bindChoice(binding.sampleRate, "sample_rate", SAMPLE_RATES, 0);
    bindChoice(binding.audioChannelCount, "audio_channel_count", CHANNEL_COUNTS, 0);
    bindChoice(binding.aacProfile, "aac_profile", AAC_PROFILES, 0);
  }
}
