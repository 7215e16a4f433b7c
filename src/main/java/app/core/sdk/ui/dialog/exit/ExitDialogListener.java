/*
 * The three callbacks that ExitDialogContent fires when its quit, game or cancel row is tapped.
 */
package app.core.sdk.ui.dialog.exit;

/**
 * The exit dialog's choices: leave the game, open a recommended game, or stay.
 */
public interface ExitDialogListener {
    void onConfirm();

    /**
     * Receives the id stored in the tapped row's tag.
     */
    void onGameClick(String gameId);

    void onCancelClick();
}
