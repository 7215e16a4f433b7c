/*
 * Download callbacks: progress updates, then completion with a path, a JumpError failure, or
 * cancellation.
 */
package com.pelnefen.game.base.listener;

/**
 * Progress and outcome of a game package download.
 */
public interface IDownloadListener {
    void onProgressUpdate(int progress, long total);

    void onComplete(String path);

    void onError(JumpError error, String msg);

    void onCancel();
}
