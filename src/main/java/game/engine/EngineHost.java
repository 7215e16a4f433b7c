/*
 * Wraps one GameEngine chosen from the game's type and forwards activity lifecycle events to it.
 * The constructor picks the engine, start hands it the activity, container and game, and every
 * other forwarding method except setEngineListener does nothing until start has run.
 */
package game.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

import app.ui2.LogUtil;
import com.lordarex.qmgame.engine.h5.H5GameEngine;
import com.lordarex.qmgame.engine.mini.H5MiniGameEngine;
import com.lordarex.qmgame.model.QMGame;
import game.engine.leto.LetoGameEngine;

public final class EngineHost {
    private GameEngine engine;
    /**
     * Raised by start. Calls made before that are dropped, not queued.
     */
    private boolean started;

    public EngineHost(final Context context, final QMGame game) {
        if (game.getGameType() == QMGame.Type.WX_MINI) {
            engine = new LetoGameEngine();
        } else if (game.getGameType() == QMGame.Type.H5) {
            engine = new H5GameEngine();
        } else if (game.getGameType() == QMGame.Type.H5_MINI) {
            engine = new H5MiniGameEngine();
        } else {
            // An unknown type gets a do-nothing engine so the host stays usable. The error is only
            // logged and never reaches any listener.
            engine = new NullGameEngine();
            LogUtil.error("Unknown QMGame Type: " + game.getGameType());
        }
        this.started = false;
    }

    public GameEngine getEngine() {
        return engine;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (started) {
            engine.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    public final void onConfigurationChanged(Configuration newConfig) {
        if (started) {
            engine.dispatchConfigurationChanged(newConfig);
        }
    }

    public final void start(Activity activity, ViewGroup container, QMGame game) {
        started = true;
        engine.start(activity, container, game);
    }

    public final void destroy() {
        if (started) {
            engine.destroy();
        }
    }

    public final void hide() {
        if (started) {
            engine.hide();
        }
    }

    public final void show() {
        if (started) {
            engine.show();
        }
    }

    public final void onMemoryWarning(int level) {
        if (started) {
            engine.dispatchMemoryWarning(level);
        }
    }

    /**
     * This is not gated by started. Set the listener before start, because GameEngine drops ready,
     * progress and error events while no listener is set.
     */
    public final void setEngineListener(EngineListener listener) {
        engine.setEngineListener(listener);
    }
}
