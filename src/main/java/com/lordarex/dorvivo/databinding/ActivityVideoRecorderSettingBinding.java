/*
 * Binds the activity_video_recorder_setting layout: a RelativeLayout root plus seventeen public
 * final fields. These are eleven NamedSpinner, two LinearLayout, one ThemeImageView, two
 * MiSwitchButton, and container. Sixteen of them are found by ID; container is the root itself.
 * Both inflate overloads feed the inflated tree into bind. bind looks the views up in order and
 * either builds the binding or throws a NullPointerException that names the first missing ID. The
 * binding only holds references; it reads or sets no spinner or switch state.
 */
package com.lordarex.dorvivo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordarex.libmars.ui.theme.MiSwitchButton;
import com.lordarex.libmars.ui.theme.ThemeImageView;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.recorder.NamedSpinner;

public final class ActivityVideoRecorderSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NamedSpinner aacProfile;

  @NonNull
  public final NamedSpinner audioBitrate;

  @NonNull
  public final NamedSpinner audioChannelCount;

  @NonNull
  public final NamedSpinner audioCodec;

  @NonNull
  public final LinearLayout audioFormatChooser;

  @NonNull
  public final NamedSpinner avcProfile;

  /**
   * Refers to the same object as rootView, so the root can be reached through this field or
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final NamedSpinner framerate;

  @NonNull
  public final NamedSpinner iframeInterval;

  @NonNull
  public final ThemeImageView mcVideoIcon;

  @NonNull
  public final LinearLayout mediaFormatChooser;

  @NonNull
  public final NamedSpinner resolution;

  @NonNull
  public final NamedSpinner sampleRate;

  @NonNull
  public final NamedSpinner videoBitrate;

  @NonNull
  public final NamedSpinner videoCodec;

  @NonNull
  public final MiSwitchButton videoRecordAudio;

  @NonNull
  public final MiSwitchButton videoRecordFloat;

  /**
   * Most parameters share the type NamedSpinner, so swapping two of them would still compile but
   * would bind the wrong views; the call in bind must keep this exact order.
   */
  private ActivityVideoRecorderSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull NamedSpinner aacProfile, @NonNull NamedSpinner audioBitrate,
      @NonNull NamedSpinner audioChannelCount, @NonNull NamedSpinner audioCodec,
      @NonNull LinearLayout audioFormatChooser, @NonNull NamedSpinner avcProfile,
      @NonNull RelativeLayout container, @NonNull NamedSpinner framerate,
      @NonNull NamedSpinner iframeInterval, @NonNull ThemeImageView mcVideoIcon,
      @NonNull LinearLayout mediaFormatChooser, @NonNull NamedSpinner resolution,
      @NonNull NamedSpinner sampleRate, @NonNull NamedSpinner videoBitrate,
      @NonNull NamedSpinner videoCodec, @NonNull MiSwitchButton videoRecordAudio,
      @NonNull MiSwitchButton videoRecordFloat) {
    this.rootView = rootView;
    this.aacProfile = aacProfile;
    this.audioBitrate = audioBitrate;
    this.audioChannelCount = audioChannelCount;
    this.audioCodec = audioCodec;
    this.audioFormatChooser = audioFormatChooser;
    this.avcProfile = avcProfile;
    this.container = container;
    this.framerate = framerate;
    this.iframeInterval = iframeInterval;
    this.mcVideoIcon = mcVideoIcon;
    this.mediaFormatChooser = mediaFormatChooser;
    this.resolution = resolution;
    this.sampleRate = sampleRate;
    this.videoBitrate = videoBitrate;
    this.videoCodec = videoCodec;
    this.videoRecordAudio = videoRecordAudio;
    this.videoRecordFloat = videoRecordFloat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecorderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller is responsible for placing
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecorderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, and only on request, which keeps the
    // returned root the inflated RelativeLayout itself.
    View root = inflater.inflate(R.layout.activity_video_recorder_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecorderSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID, and the first miss stops the rest. If audio_codec
      // and video_codec are both missing, the message names audio_codec.
      id = R.id.aac_profile;
      NamedSpinner aacProfile = rootView.findViewById(id);
      if (aacProfile == null) {
        break missingId;
      }

      id = R.id.audio_bitrate;
      NamedSpinner audioBitrate = rootView.findViewById(id);
      if (audioBitrate == null) {
        break missingId;
      }

      id = R.id.audio_channel_count;
      NamedSpinner audioChannelCount = rootView.findViewById(id);
      if (audioChannelCount == null) {
        break missingId;
      }

      id = R.id.audio_codec;
      NamedSpinner audioCodec = rootView.findViewById(id);
      if (audioCodec == null) {
        break missingId;
      }

      id = R.id.audio_format_chooser;
      LinearLayout audioFormatChooser = rootView.findViewById(id);
      if (audioFormatChooser == null) {
        break missingId;
      }

      id = R.id.avc_profile;
      NamedSpinner avcProfile = rootView.findViewById(id);
      if (avcProfile == null) {
        break missingId;
      }

      // container is not looked up: it is the root cast directly. Because this cast comes before
      // the framerate lookup, a root of the wrong type throws ClassCastException here even when a
      // later ID is missing. A missing ID earlier in the list still breaks out first.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.framerate;
      NamedSpinner framerate = rootView.findViewById(id);
      if (framerate == null) {
        break missingId;
      }

      id = R.id.iframe_interval;
      NamedSpinner iframeInterval = rootView.findViewById(id);
      if (iframeInterval == null) {
        break missingId;
      }

      id = R.id.mc_video_icon;
      ThemeImageView mcVideoIcon = rootView.findViewById(id);
      if (mcVideoIcon == null) {
        break missingId;
      }

      id = R.id.media_format_chooser;
      LinearLayout mediaFormatChooser = rootView.findViewById(id);
      if (mediaFormatChooser == null) {
        break missingId;
      }

      id = R.id.resolution;
      NamedSpinner resolution = rootView.findViewById(id);
      if (resolution == null) {
        break missingId;
      }

      id = R.id.sample_rate;
      NamedSpinner sampleRate = rootView.findViewById(id);
      if (sampleRate == null) {
        break missingId;
      }

      id = R.id.video_bitrate;
      NamedSpinner videoBitrate = rootView.findViewById(id);
      if (videoBitrate == null) {
        break missingId;
      }

      id = R.id.video_codec;
      NamedSpinner videoCodec = rootView.findViewById(id);
      if (videoCodec == null) {
        break missingId;
      }

      id = R.id.video_record_audio;
      // A view with this ID that is not a MiSwitchButton throws ClassCastException at assignment,
      // because findViewById infers its return type from the variable.
      MiSwitchButton videoRecordAudio = rootView.findViewById(id);
      if (videoRecordAudio == null) {
        break missingId;
      }

      id = R.id.video_record_float;
      MiSwitchButton videoRecordFloat = rootView.findViewById(id);
      if (videoRecordFloat == null) {
        break missingId;
      }

      // The rootView and container slots both receive the same RelativeLayout instance.
      return new ActivityVideoRecorderSettingBinding((RelativeLayout) rootView, aacProfile,
          audioBitrate, audioChannelCount, audioCodec, audioFormatChooser, avcProfile, container,
          framerate, iframeInterval, mcVideoIcon, mediaFormatChooser, resolution, sampleRate,
          videoBitrate, videoCodec, videoRecordAudio, videoRecordFloat);
    }
    // id names the lookup that failed. For example, if video_bitrate is missing, this throws with
    // video_bitrate's name even when video_codec and video_record_float are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
