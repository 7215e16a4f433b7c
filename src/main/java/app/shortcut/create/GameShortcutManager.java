/*
 * Lazily created singleton that shows a success toast and sends a report event when the launcher
 * confirms a shortcut for a game id queued with addPendingShortcut. Queuing registers the listener
 * with the launcher shortcut manager, and that manager's callbacks drive the rest of the work.
 * When a permission check comes back negative, the listener opens the permission settings and
 * shows a long toast. The pending set is shared between the thread that queues ids and the
 * listener callbacks.
 */
package app.shortcut.create;

import android.content.Context;
import android.widget.Toast;

import app.device.AppInfo2;
import app.device.LazyValue;
import app.stat.event.ReportEvent;

import com.cmcm.cmgame.R;

import java.util.HashSet;
import java.util.Set;

import lib.shortcut.LauncherShortcutManager;
import lib.shortcut.ShortcutListener;
import lib.shortcut.ShortcutListenerAdapter;

public class GameShortcutManager {
    private static final LazyValue<GameShortcutManager> FACTORY = new LazyValue<GameShortcutManager>() {
        @Override
        public GameShortcutManager create() {
            return new GameShortcutManager();
        }
    };
    public static GameShortcutManager getInstance() {
        return FACTORY.get();
    }

    /**
     * Game ids that are waiting for launcher confirmation. Because this is a HashSet, queuing the
     * same id twice keeps one entry, and one confirmation clears it.
     */
    private Set<String> pendingIds = new HashSet<>();
    private ShortcutListener shortcutListener = new ShortcutListenerAdapter() {
        @Override
        public void onShortcutCreated(String packageName, String shortcutId, String shortcutTitle) {
            // Only game ids queued through addPendingShortcut get the toast and report; remove makes
            // each one fire once even if the launcher reports the shortcut twice.
            if (pendingIds.remove(shortcutId)) {
                Toast.makeText(AppInfo2.getContext(), R.string.cmgame_sdk_create_game_shortcut_create_success_tips, Toast.LENGTH_SHORT).show();
                createShortcut(shortcutId);
            }
        }

        @Override
        public void onPermissionChecked(boolean hasPermission) {
            if (!hasPermission) {
                Context context = AppInfo2.getContext();
                LauncherShortcutManager.getInstance().openPermissionSetting(context);
                final Toast toast = Toast.makeText(context, R.string.cmgame_sdk_create_game_shortcut_open_setting_tips, Toast.LENGTH_LONG);
                toast.show();
            }
        }
    };
    private GameShortcutManager() {}

    public void addPendingShortcut(String gameId) {
        // The listener is registered before the id is queued, so it is in place before the
        // launcher can report back.
        registerListener();
        pendingIds.add(gameId);
    }

    private void registerListener() {
        LauncherShortcutManager.getInstance().addShortcutListener(shortcutListener);
    }

    private void createShortcut(String gameId) {
        ReportEvent event = new ReportEvent();
        event.setGameId(gameId);
        event.setType(26);
        event.report();
    }

}
