package app.shortcut;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShortcutIntentFactory {
    /**
     * The explicit component means only cls receives the broadcast.
     */
    public static IntentSender createBroadcastIntentSender(@NonNull Context context, @NonNull String action, Class<?> cls, @Nullable Bundle bundle) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(context, cls));
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // PendingIntents that match on action and component share one instance regardless of
        // extras. FLAG_UPDATE_CURRENT replaces the extras with the current ones, and
        // FLAG_ONE_SHOT allows a single send.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent.getIntentSender();
    }
}
