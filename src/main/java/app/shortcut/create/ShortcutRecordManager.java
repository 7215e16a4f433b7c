/*
 * Lazily created singleton that stores, for each game id, a record of when the shortcut guide was
 * shown, using a database helper built on the application context. Both methods are marked for
 * worker threads. Saving stamps the record with the current time and a count of 1.
 */
package app.shortcut.create;

import androidx.annotation.WorkerThread;

import app.device.AppInfo2;
import app.device.LazyValue;
import app.shortcut.db.ShortcutGuideDbHelper;
import app.shortcut.model.PromptRecord;

public class ShortcutRecordManager {
    private static final LazyValue<ShortcutRecordManager> FACTORY = new LazyValue<ShortcutRecordManager>() {
        @Override
        public ShortcutRecordManager create() {
            return new ShortcutRecordManager();
        }
    };

    private final ShortcutGuideDbHelper recordStore;

    private ShortcutRecordManager() {
        recordStore = new ShortcutGuideDbHelper(AppInfo2.getContext());
    }

    public static ShortcutRecordManager getInstance() {
        return FACTORY.get();
    }
    
    @WorkerThread
    public PromptRecord getRecord(String gameId) {
        return recordStore.queryRecord(gameId);
    }

    @WorkerThread
    public void saveRecord(String gameId) {
        PromptRecord record = new PromptRecord(gameId, System.currentTimeMillis(), 1);
        recordStore.saveRecord(record);
    }
}
