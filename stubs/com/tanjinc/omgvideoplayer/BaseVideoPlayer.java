// Stand-in for omgvideoplayer (com.tanjinc.omgvideoplayer): BaseVideoPlayer, a frame that plays a video url in
// Android's own VideoView, with the controller layout that its builder names laid over it. The builder's
// render, screen and engine choices have one answer here (VideoView), so they are only kept.
package com.tanjinc.omgvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class BaseVideoPlayer extends FrameLayout {
    /** Render view kinds. */
    public enum cmif {
        TextureView
    }

    /** Screen modes. */
    public enum cmbyte {
        FULL_SCREEN
    }

    /** Player engines. */
    public enum cmint {
        MEDIA_PLAYER
    }

    /** The player's builder. */
    public static class a_2 {
        private int controllerLayout;

        /** The controller layout. */
        public a_2 b(int layoutRes) {
            controllerLayout = layoutRes;
            return this;
        }

        /** The screen mode. */
        public a_2 c(cmbyte screen) {
            return this;
        }

        /** The render view kind. */
        public a_2 d(cmif render) {
            return this;
        }

        /** The player engine. */
        public a_2 e(cmint engine) {
            return this;
        }
    }

    private final VideoView videoView;
    private boolean mute;
    private boolean replay;

    public BaseVideoPlayer(Context context, a_2 builder) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (builder.controllerLayout != 0) {
            LayoutInflater.from(context).inflate(builder.controllerLayout, this, true);
        }
        videoView.setOnPreparedListener(this::onPrepared);
    }

    private void onPrepared(MediaPlayer player) {
        player.setLooping(replay);
        float volume = mute ? 0f : 1f;
        player.setVolume(volume, volume);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setReplay(boolean replay) {
        this.replay = replay;
    }

    /** Several players may play at once here; there is no shared player to give up. */
    public void enableMultiPlay(boolean enable) {
    }

    /** VideoView streams the url; there is no cache to turn on. */
    public void useVideoCache(boolean use) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        videoView.setKeepScreenOn(screenOn);
    }

    public void setVideoUrl(String videoUrl) {
        videoView.setVideoURI(Uri.parse(videoUrl));
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /** Puts the player into the given container, in place of what it held. */
    public void setRootView(android.view.ViewGroup root) {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        root.removeAllViews();
        root.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** The picture shown until the video plays. */
    public void setPreviewImage(android.graphics.drawable.Drawable preview) {
        videoView.setBackground(preview);
    }
}
