package ad.video.player;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

// 视频播放事件
public final class VideoPlayHandler extends Handler {
    public final VideoPlayer player;

    public VideoPlayHandler(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // 视频播放
            case 10081:
                if (player.D != null) {
                    long currentTime = player.D.getCurrentPosition();
                    Log.d("videoView", "VIDEO_MSG   duration： " + currentTime);
                    double curTime = (float) currentTime / player.I;
                    if (player.T.size() > 0 && player.R < player.T.size()) {
                        double time = player.T.get(player.R);
                        if (curTime > time) {
                            // 时间上报
                            player.v(time);
                            player.R++;
                        }
                    }
                }
                break;
            // 调整播放时间
            case 10082:
                if (player.D != null) {
                    Log.d("videoView", "seekTo " + player.L + "###############");
                    if (player.L == 0) {
                        player.D.seekTo(0);
                        player.D.start();
                        player.K = true;
                        player.v(0.0);
                        return;
                    }
                    int time = (int) player.I - (int) player.L;
                    if (time < 0) {
                        time = 0;
                    }
                    player.D.seekTo(time);
                }
                break;
            // 显示关闭按钮
            case 10083:
                if (player.F != null) {
                    player.F.setVisibility(View.GONE);
                }
                if (player.G != null) {
                    player.G.setVisibility(View.VISIBLE);
                }
                break;
            // 设置跳过秒数
            case 10084:
                int second = (int) msg.obj;
                if (player.F != null) {
                    player.F.setText(second + "s");
                }
                break;
            default:
                break;
        }
    }
}
