/*
 * Shows a game-exit confirmation dialog. Its layout and click wiring come from ExitDialogContent,
 * which gets this dialog both as its data source (mode, keys) and as its listener. Each outcome
 * (shown, confirm, cancel, recommended-game click) goes to the optional Callback2 and is reported
 * as a GameExitEvent, with first byte 1, 3, 4 or 2 respectively and the mode as the second byte.
 * The window feature is requested in onCreate before setContentView.
 */
package game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import app.ad3.AdConfigCache;
import app.stat.event.GameExitEvent;
import app.core.sdk.ui.dialog.exit.ExitDialogContent;
import app.core.sdk.ui.dialog.exit.ExitDialogListener;
import app.core.sdk.ui.dialog.exit.ExitDialogView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class ExitConfirmDialog extends Dialog implements ExitDialogView, ExitDialogListener {
    /**
     * Defaults to 1. The constructor replaces it only with 1 or 2, so a requested mode of 5 leaves
     * it at 1.
     */
    private int mode = 1;
    /**
     * The dialog's own copy of the caller's keys. It stays empty when null or an empty list is
     * passed.
     */
    private List<String> keys = new ArrayList<>();
    private Callback2 callback = null;
    private String gameId = "";
    private String title = "";

    @Override
    public void onConfirm() {
        // Closes the dialog before notifying the callback. Action 3 is then reported with the
        // stored game id, whether or not a callback is set.
        dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
        new GameExitEvent().reportAll((byte) 3, (byte) mode, gameId, (byte) 1);
    }

    @Override
    public void onGameClick(String gameId) {
        if (callback != null) {
            callback.onGameClick(gameId);
        }
        // The report uses the game's name looked up in AdConfigCache, not the id. If the id is not
        // cached, the callback still runs but nothing is reported.
        GameInfo gameInfo = AdConfigCache.getGameInfo(gameId);
        if (gameInfo != null) {
            new GameExitEvent().reportAll((byte) 2, (byte) getMode(), gameInfo.getName(), (byte) 1);
        }
    }

    @NonNull
    @Override
    public List<String> getKeys() {
        // Returns the internal list itself, so callers that modify it change this dialog's keys.
        return this.keys;
    }

    @Override
    public void onCancelClick() {
        dismiss();
        if (callback != null) {
            callback.onCancel();
        }
        new GameExitEvent().reportAll((byte) 4, (byte) mode, gameId, (byte) 1);
    }

    public interface Callback2 {
        void onConfirm();

        void onGameClick(String gameId);

        void onCancel();
    }

    public ExitConfirmDialog(Context context, int mode, List<String> keys, String gameId, String title, Callback2 callback2) {
        this(context, android.R.style.Theme_Dialog);
        if (mode == 1 || mode == 2) {
            this.mode = mode;
        }
        if (keys != null && !keys.isEmpty()) {
            this.keys.addAll(keys);
        }
        this.callback = callback2;
        this.gameId = gameId;
        this.title = title;
    }

    public int getMode() {
        return this.mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // requestFeature has to precede the setContentView below, because Android rejects
            // feature requests once content has been added.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        ExitDialogContent dialogContent = new ExitDialogContent(this, this);
        // The content object supplies its own width and height, which become the root view's
        // layout params.
        setContentView(dialogContent.getContentView(), new ViewGroup.LayoutParams(dialogContent.getWidth(), dialogContent.getHeight()));
        dialogContent.bindEvents();
    }

    @Override
    public void show() {
        super.show();
        // The exposure event (action 1) is sent after the base show call returns.
        new GameExitEvent().reportAll((byte) 1, (byte) mode, gameId, (byte) 1);
    }

    private ExitConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
