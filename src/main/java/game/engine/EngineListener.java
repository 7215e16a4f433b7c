/*
 * Callbacks an engine uses to report readiness, errors, progress and start.
 */
package game.engine;

public interface EngineListener {
    void onReady();

    void onError(String error);

    void onProgress(String detail, int progress);

    void onStart();
}
