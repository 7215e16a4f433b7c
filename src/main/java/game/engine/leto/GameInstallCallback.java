/*
 * Bridges install progress and errors to the engine's listener. On finish it posts the launch to
 * the container's queue, so the launch runs later, outside the current call, even when onFinish is
 * called synchronously from prepare.
 */
package game.engine.leto;

import android.content.Context;

public class GameInstallCallback implements PreloadGameEngine.InstallCallback {
    public final PreloadGameEngine engine;
    public final Context context;

    public GameInstallCallback(final PreloadGameEngine engine, final Context context) {
        this.engine = engine;
        this.context = context;
    }

    @Override
    public void onFinish() {
        // Reports 100 percent with a fixed message before the launch is queued.
        PreloadGameEngine.reportProgress(engine, "\u8d44\u6e90\u4e0b\u8f7d\u6210\u529f", 100);
        engine.getContainer().post(new FinishRunnable(this));
    }

    @Override
    public void onProgress2(String detail, int percent) {
        PreloadGameEngine.forwardProgress(engine, detail, percent);
    }

    @Override
    public void onError(String message) {
        PreloadGameEngine.reportError(engine, message);
    }
}
