/*
 * Posts and refreshes one ongoing notification for a screen recording, showing the elapsed time
 * and a stop action. The constructor keeps the application context and, on Android 8.0 and later,
 * creates the low-importance channel the notification needs. updateElapsed is then fed each
 * elapsed time and redraws only when the whole second changes, and release removes the
 * notification by its fixed id.
 */
package app.screenrecord;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;

import com.lordarex.dorvivo.R;

/**
 * The notification of a running recording: its elapsed time and a stop button that broadcasts
 * ScreenRecordManager.STOP_ACTION.
 */
public class RecordSession {
  private static final int NOTIFICATION_ID = 10086;
  private static final String CHANNEL_ID = "screen_record";

  private final Context context;
  private final NotificationManager notificationManager;
  /**
   * -1 matches no second that a non-negative elapsed time gives, so the first update always posts.
   */
  private long shownSeconds = -1L;

  public RecordSession(Activity activity) {
    // The application context is kept, so the session holds no reference to the activity.
    context = activity.getApplicationContext();
    notificationManager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
          context.getString(R.string.video_record), NotificationManager.IMPORTANCE_LOW));
    }
  }

  /**
   * Frames come many times a second; the notification changes once a second.
   */
  public void updateElapsed(long elapsedMs) {
    // Integer division truncates: 1000 ms and 1999 ms both give second 1, so the second of those
    // calls returns early.
    long seconds = elapsedMs / 1000L;
    if (seconds == shownSeconds) {
      return;
    }
    shownSeconds = seconds;
    // setPackage limits the broadcast to receivers in this app's package.
    Intent stop = new Intent(ScreenRecordManager.STOP_ACTION).setPackage(context.getPackageName());
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across updates; Android 12
    // and later require a mutability flag such as FLAG_IMMUTABLE.
    PendingIntent stopIntent = PendingIntent.getBroadcast(context, 0, stop,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    notificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.drawable.video_btn_start)
        .setContentTitle(context.getString(R.string.video_recording))
        .setContentText(DateUtils.formatElapsedTime(seconds))
        .setOngoing(true)
        .setOnlyAlertOnce(true)
        .addAction(0, context.getString(R.string.video_record_stop), stopIntent)
        .build());
  }

  public void release() {
    notificationManager.cancel(NOTIFICATION_ID);
  }
}
