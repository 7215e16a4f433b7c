/*
 * Progress callback with three long counts, plus abort to stop the work.
 */
package com.pelnefen.game.base.listener;

/**
 * Progress of a download or unpack: bytes done, total, and the speed or time left.
 */
public interface IProgressListener {
    void onProgressUpdate(long progress, long total, long extra);

    void abort();
}
