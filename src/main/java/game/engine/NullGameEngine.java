/*
 * Engine whose every hook does nothing. EngineHost falls back to it for unknown game types, so
 * host lifecycle calls succeed without effect, and the listener never receives ready, error,
 * progress or start events from it.
 */
package game.engine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.lordarex.qmgame.model.QMGame;

public class NullGameEngine extends GameEngine {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onStart2(Context context, ViewGroup container, QMGame game) {

    }

    @Override
    public void onDestroy2() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onMemoryWarning(int level) {

    }
}
