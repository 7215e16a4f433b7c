/*
 * Video player view for feed cards that plays muted and looping and starts or pauses itself
 * according to how much of it is on screen. Once attached to a window it polls every pollInterval
 * milliseconds and checks whether at least half the view is visible. updatePlayState then either
 * starts playback and reports a view event once per visible stretch, or pauses and rearms the
 * report. Detaching removes every pending poll, and losing window focus pauses playback.
 */
package com.cmcm.cmgame.cube.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.stat.event.ReportEvent;
import app.device.ViewUtils;

import com.cmcm.cmgame.R;
import com.tanjinc.omgvideoplayer.BaseVideoPlayer;

public class CmVideoPlayer extends BaseVideoPlayer {

    /**
     * Bound to the looper of the thread that constructs the view, so polls run on that thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * Delay in milliseconds between visibility polls; a change takes effect on the next repost.
     */
    public int pollInterval = 500;

    private String gameId = "";
    private String tabId;
    private String templateId;
    private String videoUrl;
    private boolean reported;

    public CmVideoPlayer(Context context) {

        // The builder picks the controller layout, a TextureView surface, full-screen mode and the
        // MediaPlayer engine. The player is then set muted, replaying, cached and not keeping the
        // screen on.
        super(context,
                new BaseVideoPlayer.a_2()
                        .b(R.layout.cmgame_sdk_item_video_player_controller)
                        .d(BaseVideoPlayer.cmif.TextureView)
                        .c(BaseVideoPlayer.cmbyte.FULL_SCREEN)
                        .e(BaseVideoPlayer.cmint.MEDIA_PLAYER)
        );
        setMute(true);
        enableMultiPlay(true);
        setReplay(true);
        useVideoCache(true);
        setScreenOnWhilePlaying(false);
    }

    // Periodically checks visibility to start or pause playback.
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isVisible = isHalfVisible();
            updatePlayState(isVisible);
            // Reposts itself, so polling continues until onDetachedFromWindow clears the handler's
            // queue.
            handler.postDelayed(pollRunnable, pollInterval);
        }
    };

    private boolean isHalfVisible() {
        return ViewUtils.isVisibleRatio(this, 0.5f);
    }

    private void updatePlayState(boolean isVisible) {
        if (isVisible) {
            if (!isPlaying()) {
                start();
            }

            // reported is cleared whenever the view drops below half visibility, so action 16 is
            // sent once each time the card comes back into view, not on every 500 ms poll.
            if (!reported) {
                new ReportEvent()
                        .setAction(16)
                        .setGameId(gameId)
                        .setTabId(tabId)
                        .setTemplateId(templateId)
                        .report();
                reported = true;
            }
        } else {
            if (isPlaying()) {
                pause();
            }
            reported = false;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.postDelayed(pollRunnable, pollInterval);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null removes all callbacks and messages, which ends the self-reposting poll
        // loop.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        Log.d("CmVideoPlayer", "onFinishTemporaryDetach: ");
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        Log.d("CmVideoPlayer", "onStartTemporaryDetach: ");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Log.d("CmVideoPlayer", "onWindowFocusChanged: " + hasWindowFocus);
        // Losing focus pauses even a fully visible player; regaining it resumes only if at least
        // half the view is on screen.
        updatePlayState(hasWindowFocus && isHalfVisible());
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        super.setVideoUrl(videoUrl);
        this.videoUrl = videoUrl;
    }
}
