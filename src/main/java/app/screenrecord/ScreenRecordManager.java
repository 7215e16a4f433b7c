/*
 * Runs screen recording through one process-wide instance. It gets a MediaProjection from the
 * system capture dialog, builds a video config and an optional audio config from saved settings,
 * and mirrors the screen into a VirtualDisplay feeding a MediaMuxerRecorder that writes an MP4
 * file. The usual path is requestStoragePermission, the permission listeners, startRecording,
 * beginRecording, a countdown, then startRecorder. onActivityResult must first receive an accepted
 * capture result. Recording ends in stopRecording, called from the notification broadcast, a
 * recorder failure or a config error.
 */
package app.screenrecord;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import app.util2.StringUtils;
import app.util2.permission.PermissionHelper;
import app.account.guard.EventLogger;
import app.core.common.helper.AdLog;
import app.promo.floating.FloatingViewController;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.activity.VideoRecordServiceActivity;
import com.lordarex.dorvivo.activity.VideoRecorderSettingActivity;
import com.lordarex.dorvivo.application.DorvivoConfigSingleton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScreenRecordManager {

  /**
   * Request code for the capture intent; onActivityResult acts only on results carrying it.
   */
  public static final int PROJECTION_REQUEST_CODE = 10086;

  /**
   * Broadcast action that stopReceiver turns into a stop.
   */
  public static final String STOP_ACTION = "com.lordarex.dorvivo.action.STOP";

  public interface ReadyListener {
    public void onReady();
  }

  /**
   * Holder idiom: class loading creates INSTANCE lazily, on first use, and only once.
   */
  public static class InstanceHolder {
    private static final ScreenRecordManager INSTANCE = new ScreenRecordManager();

    private InstanceHolder() {}

    public static ScreenRecordManager get() {
      return INSTANCE;
    }
  }

  public static ScreenRecordManager getInstance() {
    return InstanceHolder.get();
  }

  private MediaProjectionManager projectionManager;
  private MediaProjection projection;
  private VirtualDisplay virtualDisplay;

  private MediaMuxerRecorder recorder;

  /**
   * Set only when the capture dialog returns RESULT_OK; ensureProjectionReady checks it together
   * with projectionManager.
   */
  private boolean projectionGranted = false;

  public void requestStoragePermission(Activity activity) {
    PermissionHelper.requestPermissions(activity, new StoragePermissionListener(this, activity),
        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
        false, null, true);
  }

  /**
   * Stops with the source label for the notification, so the event log tells this apart from error
   * stops.
   */
  private BroadcastReceiver stopReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (STOP_ACTION.equals(intent.getAction())) {
        stopRecording(context, "通知栏");
      }
    }
  };

  public void registerStopReceiver(Context context) {
    if (context == null) {
      return;
    }
    // Only this app sends STOP_ACTION; Android 13 and later ask a receiver to say so.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(stopReceiver, new IntentFilter(STOP_ACTION), Context.RECEIVER_NOT_EXPORTED);
    } else {
      context.registerReceiver(stopReceiver, new IntentFilter(STOP_ACTION));
    }
  }

  /**
   * Android throws IllegalArgumentException when unregistering a receiver that is not registered,
   * so call this only after registerStopReceiver.
   */
  public void unregisterStopReceiver(Context context) {
    if (context == null) {
      return;
    }
    if (stopReceiver != null) {
      context.unregisterReceiver(stopReceiver);
    }
  }

  private ScreenRecordManager() {}

  /**
   * Returns false only when the system has no projection service. True means the dialog was
   * launched, not that access was granted; the result arrives in onActivityResult.
   */
  public boolean requestProjection(final Activity activity) {
    if (projectionManager == null) {
      projectionManager =
          (MediaProjectionManager) activity.getSystemService(
              Context.MEDIA_PROJECTION_SERVICE);
    }
    if (projectionManager != null) {
      activity.startActivityForResult(projectionManager.createScreenCaptureIntent(),
          PROJECTION_REQUEST_CODE);
      return true;
    }
    return false;
  }

  /**
   * Replaced on each startRecorder call. Recorder callbacks reach it through getSession, and
   * restorePreview releases it.
   */
  private RecordSession session;

  public boolean startRecorder(Activity activity) {
    // The session is created before the checks below, so even a failed start replaces the previous
    // one.
    session = new RecordSession(activity);
    VideoConfig video = createVideoConfig(activity);
    AudioConfig audio = createAudioConfig(activity);
    File videoDir = new File(ConfigSingleton.getInstance().getVideoDirPath());
    // Fails when the codec setting is empty or when the output directory is missing and cannot be
    // created.
    if(video == null || (!videoDir.exists() && !videoDir.mkdirs())) {
      reportError(activity);
      return false;
    }
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
    String userPrefix =
        DorvivoConfigSingleton.getDorvivoInstance().getTaskManager().getUserPrefix(activity);
    // The name is the date-time pattern plus the final size, for example
    // "yyyyMMdd-HHmmss-1280x720.mp4". A non-empty user prefix is put in front with a dash.
    String timestamp = dateFormat.format(new Date()) + "-" + video.width + "x" + video.height + ".mp4";
    if (!StringUtils.isEmpty(userPrefix)) {
      timestamp = userPrefix + "-" + timestamp;
    }
    File videoFile = new File(videoDir, timestamp);
    // Needs the projection from onActivityResult; without it the recorder gets a null display.
    recorder = createRecorder(activity, video, audio, videoFile);
    recorder.start();
    FloatingViewController.getInstance().refreshRecordingUi();
    return true;
  }

  /**
   * Returns null when audio is switched off in settings, when RECORD_AUDIO is not held, or when no
   * audio codec is chosen. The recorder then gets a null audio config.
   */
  private AudioConfig createAudioConfig(Activity activity) {
    if (!DorvivoConfigSingleton.getDorvivoInstance().isVideoRecorderAudioEnabled()
        || !PermissionHelper.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
      return null;
    }
    String audioCodec = VideoRecorderSettingActivity.getAudioCodec(activity);
    if (StringUtils.isEmpty(audioCodec)) {
      return null;
    }
    int bps = VideoRecorderSettingActivity.getAudioBitrate(activity);
    int sampleRate = VideoRecorderSettingActivity.getAudioSampleRate(activity);
    int channel = VideoRecorderSettingActivity.getAudioChannelCount(activity);
    int profile = VideoRecorderSettingActivity.getAudioProfile(activity);
    // The MIME type is fixed to AAC; only codec name, bitrate, sample rate, channels and profile
    // come from settings.
    return new AudioConfig(audioCodec, "audio/mp4a-latm", bps, sampleRate, channel, profile);
  }

  /**
   * Returns null, after reportError, when no video codec is set; startRecorder treats that null as
   * failure.
   */
  private VideoConfig createVideoConfig(Activity activity) {
    String videoCodec = VideoRecorderSettingActivity.getVideoCodec(activity);
    if (StringUtils.isEmpty(videoCodec)) {
      reportError(activity);
      return null;
    }
    int width = VideoRecorderSettingActivity.getVideoWidth(activity);
    int height = VideoRecorderSettingActivity.getVideoHeight(activity);
    Configuration mConfiguration = activity.getResources().getConfiguration();
    int orientation = mConfiguration.orientation;
    // swap the configured dimensions in landscape
    boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
    int fitWidth = isLandscape ? height : width;
    int fitHeight = isLandscape ? width : height;
    int frameRate = VideoRecorderSettingActivity.getVideoFrameRate(activity);
    int iFrameInterval = VideoRecorderSettingActivity.getVideoIFrameInterval(activity);
    int bitrate = VideoRecorderSettingActivity.getVideoBitrate(activity);
    // Only the profile level depends on the codec name; the MIME type stays "video/avc".
    CodecProfileLevel profileLevel = VideoCodecUtils.getCodecProfileLevel(videoCodec);
    return new VideoConfig(fitWidth, fitHeight, bitrate, frameRate, iFrameInterval,
        videoCodec, "video/avc", profileLevel);
  }

  /**
   * Stops only while a recorder exists, so errors before the first start do nothing here.
   */
  private void reportError(Activity activity) {
    if (recorder == null) {
      return;
    }
    stopRecording(activity, "错误");
  }

  private MediaMuxerRecorder createRecorder(final Activity activity, VideoConfig video,
      AudioConfig audio, final File videoFile) {
    VirtualDisplay display = ensureVirtualDisplay(video);
    MediaMuxerRecorder r = new MediaMuxerRecorder(video, audio, display, videoFile.getAbsolutePath());
    r.setCallback(new MediaMuxerRecorder.RecorderCallback() {
      // Zero until the first frame arrives; that frame's timestamp becomes time zero.
      public long startTimeUs = 0L;

      @Override
      public void onStart() {
        getSession(ScreenRecordManager.this).updateElapsed(0L);
      }

      @Override
      public void onStopped(Throwable ex) {
        // A clean stop asks the media scanner to index the file so it shows up in media apps. A
        // failure deletes the partial file and runs the normal stop path.
        if (ex == null) {
          Intent intent =
              new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).addCategory(
                  Intent.CATEGORY_DEFAULT).setData(Uri.fromFile(videoFile));
          activity.sendBroadcast(intent);
        } else {
          ex.printStackTrace();
          videoFile.delete();
          stopRecording(activity, "停止");
          AdLog.log("screenRecorder onStop");
        }
      }

      @Override
      public void onFrameWritten(long presentationTimeUs) {
        // First frame at 5,000,000 µs sets the base, so a later frame at 7,500,000 µs gives
        // (7,500,000 − 5,000,000) / 1000 = 2500 ms elapsed.
        if (startTimeUs <= 0) {
          startTimeUs = presentationTimeUs;
        }
        long elapsedMs = (presentationTimeUs - startTimeUs) / 1000L;
        getSession(ScreenRecordManager.this).updateElapsed(elapsedMs);
      }
    });
    return r;
  }

  /**
   * Creates the display once, at density 1 and flag value 1, and later only resizes it to the new
   * config size. It stays null while no projection has been obtained.
   */
  private VirtualDisplay ensureVirtualDisplay(VideoConfig video) {
    if (virtualDisplay == null) {
      if (projection != null) {
        virtualDisplay =
            projection.createVirtualDisplay("ScreenRecorder-display0", video.width, video.height, 1, 1,
                null, null, null);
      }
    } else {
      Point size = new Point();
      virtualDisplay.getDisplay().getSize(size);
      if (size.x != video.width || size.y != video.height) {
        virtualDisplay.resize(video.width, video.height, 1);
      }
    }
    return virtualDisplay;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case PROJECTION_REQUEST_CODE:
        switch (resultCode) {
          case Activity.RESULT_OK:
            projectionGranted = true;
            // Uses projectionManager set in requestProjection; any other result code leaves the
            // old state untouched.
            projection = projectionManager.getMediaProjection(resultCode, data);
            DorvivoConfigSingleton.getDorvivoInstance().getTaskManager().refreshState();
            break;
          default:
            break;
        }
        break;
      default:
        break;
    }
  }

  /**
   * Static accessors let the anonymous recorder callback and the permission listeners reach
   * instance state.
   */
  public static RecordSession getSession(ScreenRecordManager screenRecordManager) {
    return screenRecordManager.session;
  }

  public static void startRecording(ScreenRecordManager screenRecordManager, Activity activity) {
    screenRecordManager.beginRecording(activity);
  }

  /**
   * True from a successful startRecorder until stopRecording or reset clears the recorder.
   */
  public boolean isRecording() {
    return recorder != null;
  }

  /**
   * Drops every reference without stopping anything; the next beginRecording sees no projection
   * manager and goes back through VideoRecordServiceActivity.
   */
  public void reset() {
    projectionManager = null;
    projection = null;
    projectionGranted = false;
    virtualDisplay = null;
    recorder = null;
  }

  public void stopRecording(Context context, String source) {
    EventLogger.logVideoRecord(context, "停止录屏-" + source);
    try {
      // The output path is read before the recorder is stopped and cleared, so the finished file
      // can still be handed to the floating view.
      File videoFile = new File(recorder.getOutputPath());
      restorePreview();
      if (recorder != null) {
        recorder.stop();
      }
      recorder = null;
      FloatingViewController.getInstance().onRecordFinished(videoFile);
    } catch (Exception me) {
      restorePreview();
      AdLog.log("MediaRecorder onFail");
    }
    FloatingViewController.getInstance().refreshRecordingUi();
  }

  /**
   * Undoes the half opacity that beginRecording applies after the countdown.
   */
  private void restorePreview() {
    FloatingViewController.getInstance().getView().setAlpha(1);
    if (session != null) {
      session.release();
    }
  }

  /**
   * Without a granted projection it opens VideoRecordServiceActivity to get one and cancels this
   * start.
   */
  private boolean ensureProjectionReady(Activity activity) {
    if (projectionManager == null || !projectionGranted) {
      activity.startActivity(new Intent(activity, VideoRecordServiceActivity.class));
      return false;
    }
    return true;
  }

  private void beginRecording(final Activity activity) {
    if (!ensureProjectionReady(activity)) {
      return;
    }
    FloatingViewController.getInstance().startCountdown(new ReadyListener() {
      @Override
      public void onReady() {
        if (startRecorder(activity)) {
          EventLogger.logVideoRecord(activity, "开始录屏");
          Handler mHandler = new Handler();
          Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
              if (isRecording()) {
                FloatingViewController.getInstance().getView().setAlpha(0.5f);
              }
            }
          };
          // After 3.5 s the floating view dims to half opacity, but only if recording is still
          // running by then.
          mHandler.postDelayed(mRunnable, 3500);
        }
      }
    });
  }

}
