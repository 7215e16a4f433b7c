/*
 * Handler that drives a VideoAdView by message code. It reports playback-progress checkpoints,
 * seeks to a resume position, swaps the time text for the countdown text and shows the remaining
 * seconds. It reads and writes the player's fields directly, so those fields are state shared
 * between the two classes and must be touched on this handler's thread.
 */
package ad.video.player;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

// 视频播放事件
public final class VideoPlayHandler extends Handler {
    public final VideoAdView player;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * handler.
     */
    public VideoPlayHandler(VideoAdView player) {
        this.player = player;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // 视频播放
            case 10081:
                if (player.videoView != null) {
                    long currentTime = player.videoView.getCurrentPosition();
                    Log.d("videoView", "VIDEO_MSG   duration： " + currentTime);
                    // Converts the position to a fraction of the duration; for example, 3000 into
                    // a 15000 duration gives 0.2. A zero duration yields Infinity or NaN.
                    double curTime = (float) currentTime / player.videoDuration;
                    // At most one checkpoint is consumed per message, in list order. With keys
                    // 0.25, 0.5 and 0.75 and progress at 0.6, one message reports 0.25 and the
                    // next one reports 0.5.
                    if (player.checkpointKeys.size() > 0 && player.checkpointIndex < player.checkpointKeys.size()) {
                        double time = player.checkpointKeys.get(player.checkpointIndex);
                        if (curTime > time) {
                            // 时间上报
                            player.checkPlayPercentage(time);
                            player.checkpointIndex++;
                        }
                    }
                }
                break;
            // 调整播放时间
            case 10082:
                if (player.videoView != null) {
                    Log.d("videoView", "seekTo " + player.remainingTime + "###############");
                    // A remaining time of zero restarts from the beginning, marks the player as
                    // started and reports the 0.0 checkpoint. The return has the same effect as
                    // the break.
                    if (player.remainingTime == 0) {
                        player.videoView.seekTo(0);
                        player.videoView.start();
                        player.started = true;
                        player.checkPlayPercentage(0.0);
                        return;
                    }
                    // Otherwise seeks to the point where that much time is left. For example, with
                    // a 30000 duration and 12000 remaining it seeks to 18000, and a remaining time
                    // longer than the video clamps to 0.
                    int time = (int) player.videoDuration - (int) player.remainingTime;
                    if (time < 0) {
                        time = 0;
                    }
                    player.videoView.seekTo(time);
                }
                break;
            // 显示关闭按钮
            case 10083:
                if (player.timeText != null) {
                    player.timeText.setVisibility(View.GONE);
                }
                if (player.countdownText != null) {
                    player.countdownText.setVisibility(View.VISIBLE);
                }
                break;
            // 设置跳过秒数
            case 10084:
                // msg.obj must hold an Integer: unboxing a null throws NullPointerException, and
                // any other type throws ClassCastException.
                int second = (int) msg.obj;
                if (player.timeText != null) {
                    player.timeText.setText(second + "s");
                }
                break;
            default:
                break;
        }
    }
}
