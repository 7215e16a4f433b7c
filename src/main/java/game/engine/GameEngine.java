/*
 * Base for each game engine: it stores the activity, container, game and listener, and turns
 * public lifecycle calls into abstract hooks that subclasses implement. start records its three
 * arguments before calling onStart2, so hooks can read them through the getters. The notify
 * methods report to the single listener and do nothing when none is set.
 */
package game.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.lordarex.qmgame.model.QMGame;

public abstract class GameEngine {
    private Activity activity;
    private QMGame game;
    private ViewGroup container;
    private EngineListener listener;

    /**
     * show and hide forward without any check here. Subclasses may gate them, as PreloadGameEngine
     * does with its preparing flag.
     */
    public void show() {
        onShow();
    }

    public void setContainer(final ViewGroup container) {
        this.container = container;
    }

    public void setActivity(final Activity activity) {
        this.activity = activity;
    }

    public void setEngineListener(final EngineListener listener) {
        this.listener = listener;
    }

    public void setGame(final QMGame game) {
        this.game = game;
    }

    public void dispatchMemoryWarning(int level) {
        onMemoryWarning(level);
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        onConfigurationChanged(newConfig);
    }

    /**
     * The fields are stored first so that onStart2, and anything it triggers, can read them
     * through the getters. The activity is handed on as the Context argument.
     */
    public void start(final Activity activity, final ViewGroup container, final QMGame game) {
        this.activity = activity;
        this.container = container;
        this.game = game;
        onStart2(activity, container, game);
    }

    public void destroy() {
        onDestroy2();
    }

    public ViewGroup getContainer() {
        return container;
    }

    public Activity getActivity() {
        return activity;
    }

    public QMGame getGame() {
        return game;
    }

    /**
     * Each notify method is a no-op while listener is null, so events raised before
     * setEngineListener are lost.
     */
    public void notifyReady() {
        if (listener != null) {
            listener.onReady();
        }
    }

    public void notifyError(String error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public void notifyProgress(String message, int progress) {
        if (listener != null) {
            listener.onProgress(message, progress);
        }
    }

    public void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public void hide() {
        onHide();
    }

    public abstract void onStart2(final Context context, final ViewGroup container, final QMGame game);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onDestroy2();

    public abstract void onHide();

    public abstract void onShow();

    public abstract void onMemoryWarning(int level);
}
