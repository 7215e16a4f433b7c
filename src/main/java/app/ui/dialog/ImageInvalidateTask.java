/*
 * Runnable that makes the callback's button redraw, posted to the main thread after its icon
 * bitmap changes.
 */
package app.ui.dialog;

public final class ImageInvalidateTask implements Runnable {
    public final ImageLoadCallback callback;

    public ImageInvalidateTask(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.button.invalidate();
    }
}
