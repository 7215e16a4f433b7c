/*
 * Defines the player contract: everything MediaController.MediaPlayerControl requires (start,
 * pause, seek and position queries) plus a data source, a container to attach to, a control bar, a
 * render callback, playback speed, looping and callback registration. Listener types are nested
 * here, so implementations report preparation, buffering, completion and info events through this
 * interface's own types.
 */
package app.player.control;

import android.view.ViewGroup;
import android.widget.MediaController;

import com.tanjinc.omgvideoplayer.RenderListener;
import com.tanjinc.omgvideoplayer.VideoController;

/**
 * 控制器
 *
 */

public interface PlayerControl extends MediaController.MediaPlayerControl {

    // separate from MediaPlayerControl.start()
    void startPlayback();

    /**
     * 设置控制栏视图层
     *
     */
    void setVideoController(VideoController controller);

    void setDataSource(String dataSource);

    void attachToContainer(ViewGroup container);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setPlaybackSpeed(float speed);

    void setRenderListener(RenderListener renderListener);

    void setLooping(boolean looping);

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnBufferingUpdateListener {
        /**
         * Receives buffering progress as a percent value.
         */
        void onBufferingUpdate(int percent);
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    /**
     * Declares no methods, so implementing it only tags a type.
     */
    interface Marker{}
    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }
}
