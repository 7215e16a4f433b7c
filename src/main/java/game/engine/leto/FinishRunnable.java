/*
 * Runs from the container's message queue once installation ends. It marks the engine as
 * preparing, which opens its lifecycle gates, and then launches the game.
 */
package game.engine.leto;

public class FinishRunnable implements Runnable {
    public final GameInstallCallback installCallback;

    public FinishRunnable(final GameInstallCallback installCallback) {
        this.installCallback = installCallback;
    }

    @Override
    public void run() {
        PreloadGameEngine.setPreparing(installCallback.engine, true);
        installCallback.engine.launchGame(installCallback.context, installCallback.engine.getContainer(), installCallback.engine.getGame());
    }
}
