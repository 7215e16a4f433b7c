/*
 * Plays a recorded video file on a loop and shares it. start passes the path as an extra. onCreate
 * reads the path from saved state first, then from the intent, finishes if the path is empty or
 * the file is missing, and starts playback. The lifecycle overrides pause, resume and suspend the
 * VideoView, and the path is saved for recreation. shareVideo sends the file through ACTION_SEND,
 * with a content URI on Nougat and above.
 */
package com.lordarex.dorvivo.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import app.account.guard.EventLogger;
import app.util2.ScreenUtils;
import app.util2.StringUtils;

import com.lordarex.libmars.common.ConfigSingleton;
import com.lordarex.dorvivo.R;
import com.lordarex.dorvivo.databinding.ActivityVideoBinding;
import com.lordarex.dorvivo.fragment.VideoRecordListFragment;

import java.io.File;

public class VideoActivity extends DorvivoBackableActivity {

  private static final String VIDEO_PATH_KEY = "INTENT_VIDEO_PATH";
  public static final String VIDEO_MIME_TYPE = "video/*";

  private ActivityVideoBinding binding;
  private String videoPath;
  private File videoFile;

  private static Uri getVideoContentUri(Activity activity, File videoFile) {
    String filePath = videoFile.getAbsolutePath();
    Cursor cursor = activity.getContentResolver().query(
      MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
      new String[] {MediaStore.Video.Media._ID},
      MediaStore.Video.Media.DATA + "=?",
      new String[] {filePath}, null);
    Uri baseUri = null;
    if (cursor != null) {
      if (cursor.moveToFirst()) {
        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
        baseUri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + id);
      }
      cursor.close();
    }
    if (baseUri == null) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Video.Media.DATA, filePath);
      baseUri = activity.getContentResolver().insert(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }
    if (baseUri == null) {
      return FileProvider.getUriForFile(activity,
        ConfigSingleton
          .getInstance()
          .getPackageName() + ".fileProvider", videoFile);
    }
    return baseUri;
  }

  public static void shareVideo(Activity activity, File videoFile) {
    Intent intent = new Intent(Intent.ACTION_SEND);

    Uri uri = null;
    // Exposing file URIs to other apps is rejected on Nougat and above, hence the content URI plus
    // a read grant.
    if (ScreenUtils.isNougatOrAbove()) {
      uri = getVideoContentUri(activity, videoFile);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      uri = Uri.fromFile(videoFile);
    }

    intent.putExtra(Intent.EXTRA_STREAM, uri);
    intent.setType(VIDEO_MIME_TYPE);
    Intent chooser = Intent.createChooser(intent, "这个游戏太好玩啦");
    // The check runs on the plain send intent. If no app handles a video send, nothing is started.
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      activity.startActivity(chooser);
    }
  }

  public static void start(Context context, String videoPath) {
    if (context == null) {
      return;
    }

    Intent intent = new Intent(context, VideoActivity.class);
    intent.putExtra(VIDEO_PATH_KEY, videoPath);
    context.startActivity(intent);
  }

  public void onActionMenuClick(View view) {
    EventLogger.logVideoRecord(this, "分享");
    // The titled log entry needs the file to exist, but the share goes ahead either way.
    if (videoFile.exists()) {
      EventLogger.logVideoRecord(this,
          "分享-" + VideoRecordListFragment.getVideoTitle(this,
              videoFile.getName()));
    }
    shareVideo(this, videoFile);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video);
    binding = ActivityVideoBinding.bind(getContentView());

    setActionText(getString(R.string.share));

    // Saved state wins over the intent, so a recreated activity keeps the path it saved.
    if (savedInstanceState != null) {
      videoPath = savedInstanceState.getString(VIDEO_PATH_KEY);
    } else if (getIntent().getExtras() != null) {
      videoPath = getIntent().getExtras().getString(VIDEO_PATH_KEY);
    }

    if (StringUtils.isEmpty(videoPath)) {
      finish();
      return;
    }

    videoFile = new File(videoPath);
    if (!videoFile.exists()) {
      finish();
      return;
    }

    EventLogger.logVideoRecord(this, "录屏预览");
    EventLogger.logVideoRecord(this, "录屏预览-" + VideoRecordListFragment.getVideoTitle(this,
        videoFile.getName()));

    binding.video.setVideoPath(videoPath);
    binding.video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mp) {
        binding.video.start();
      }
    });
    // Restarting on completion makes playback loop.
    binding.video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        binding.video.start();
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Safe to reach after the early finish calls, because binding is set before them.
    binding.video.suspend();
  }

  @Override
  public void onPause() {
    super.onPause();
    binding.video.pause();
  }

  @Override
  public void onResume() {
    super.onResume();
    binding.video.resume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(VIDEO_PATH_KEY, videoPath);
  }
}
