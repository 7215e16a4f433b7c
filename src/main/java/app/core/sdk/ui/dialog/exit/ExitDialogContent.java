/*
 * Builds the exit dialog's view in code as a vertical white list of game-name rows followed by a
 * quit row and a cancel row. It reads the game ids from an ExitDialogView and sends every tap to
 * an ExitDialogListener. The constructor builds the views, and bindEvents must be called
 * afterwards for any row to respond.
 */
package app.core.sdk.ui.dialog.exit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ad3.AdConfigCache;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * The exit dialog's content: the recommended games by name, a quit and a cancel button.
 */
public class ExitDialogContent {
    private final ExitDialogView view;
    private final ExitDialogListener listener;
    private final LinearLayout contentView;
    private final TextView quitButton;
    private final TextView cancelButton;

    public ExitDialogContent(ExitDialogView view, ExitDialogListener listener) {
        this.view = view;
        this.listener = listener;
        Context context = view.getContext();
        // Child order is fixed: game rows first, then quit, then cancel.
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // The color is opaque white (alpha byte FF).
        contentView.setBackgroundColor(0xFFFFFFFF);
        for (String gameId : view.getKeys()) {
            // An id with no cached GameInfo gets no row. For example, three keys with one uncached
            // give two game rows.
            GameInfo gameInfo = AdConfigCache.getGameInfo(gameId);
            if (gameInfo != null) {
                TextView game = new TextView(context);
                game.setText(gameInfo.getName());
                // The game id goes into the tag, and bindEvents relies on that tag to tell game
                // rows from the two button rows, which have none.
                game.setTag(gameId);
                contentView.addView(game);
            }
        }
        quitButton = new TextView(context);
        quitButton.setText("退出游戏");
        contentView.addView(quitButton);
        cancelButton = new TextView(context);
        cancelButton.setText("继续玩");
        contentView.addView(cancelButton);
    }

    public View getContentView() {
        return contentView;
    }

    public int getWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Walks the children in order, so it needs the constructor's rows to be in place. Calling it
     * again only replaces the click listeners.
     */
    public void bindEvents() {
        for (int i = 0; i < contentView.getChildCount(); i++) {
            final View child = contentView.getChildAt(i);
            // Only game rows carry a tag, so the quit and cancel rows are skipped here and get
            // their own listeners below.
            if (child.getTag() != null) {
                child.setOnClickListener(v -> listener.onGameClick((String) v.getTag()));
            }
        }
        quitButton.setOnClickListener(v -> listener.onConfirm());
        cancelButton.setOnClickListener(v -> listener.onCancelClick());
    }
}
