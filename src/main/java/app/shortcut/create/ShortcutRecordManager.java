package app.shortcut.create;

import androidx.annotation.WorkerThread;

import app.device.AppInfo2;
import app.device.Singleton;
import app.shortcut.model.ShortcutRecord;
import app.shortcut.record.ShortcutRecordStore;

public class ShortcutRecordManager {
    private static final Singleton<ShortcutRecordManager> FACTORY = new Singleton<ShortcutRecordManager>() {
        @Override
        public ShortcutRecordManager create() {
            return new ShortcutRecordManager();
        }
    };

    private final ShortcutRecordStore recordStore;

    private ShortcutRecordManager() {
        recordStore = new ShortcutRecordStore(AppInfo2.getContext());
    }

    public static ShortcutRecordManager getInstance() {
        return FACTORY.get();
    }
    
    @WorkerThread
    public ShortcutRecord getRecord(String gameId) {
        // Store access may touch disk, hence worker thread only.
        return recordStore.get(gameId);
    }

    @WorkerThread
    public void saveRecord(String gameId) {
        // Each call writes a fresh record with the current time and a count of 1; no earlier count
        // is added.
        ShortcutRecord record = new ShortcutRecord(gameId, System.currentTimeMillis(), 1);
        recordStore.put(record);
    }
}
