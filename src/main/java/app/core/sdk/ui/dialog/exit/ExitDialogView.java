/*
 * The dialog host's side: it supplies the context for building views and the ordered list of
 * recommended game ids.
 */
package app.core.sdk.ui.dialog.exit;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * What the exit dialog's content shows: the ids of the games it recommends.
 */
public interface ExitDialogView {
    Context getContext();

    /**
     * Must not be null, because ExitDialogContent iterates it directly. An empty list gives a
     * dialog with only the two buttons.
     */
    @NonNull
    List<String> getKeys();
}
