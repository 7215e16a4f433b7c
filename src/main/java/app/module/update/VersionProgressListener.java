package app.module.update;

import com.pelnefen.game.base.listener.IProgressListener;

/**
 * Turns download progress into a script event: when progress equals 100, the owning module
 * notifies subscribers of "onAppUpdateReady" with an empty JSON object.
 */
public final class VersionProgressListener implements IProgressListener {
    public final VersionUpdateModule owner;

    @Override  // com.pelnefen.game.base.listener.IProgressListener
    public void abort() {
    }

    public VersionProgressListener(VersionUpdateModule owner) {
        super();
        this.owner = owner;
    }

    @Override  // com.pelnefen.game.base.listener.IProgressListener
    public void onProgressUpdate(long progress, long current, long total) {
        // Only the exact value 100 fires the event. The current and total counts are not looked
        // at.
        if(progress == 100) {
            VersionUpdateModule.notifySubscribers(this.owner, "onAppUpdateReady", "{}");
        }
    }
}
