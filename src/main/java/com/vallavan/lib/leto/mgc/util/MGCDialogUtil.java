/*
 * Builds the coin screens' dialogs with AlertDialog.Builder, looking up fixed texts by resource
 * name at runtime through MResource. Each method shows its dialog at once and returns nothing, so
 * callers learn the choice only through the listener.
 */
package com.vallavan.lib.leto.mgc.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.dialog.givecoin.GiveUpCoinDialog;

import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.mgc.dialog.GameCoinDialog;

/** The coin screens' dialogs; their buttons answer DialogInterface.BUTTON_POSITIVE (-1) or NEGATIVE. */
public final class MGCDialogUtil {
    private MGCDialogUtil() {
    }

    /**
     * Turns a bare name into a lookup of "R.string." plus that name, so "cancel" resolves the
     * string resource named cancel.
     */
    private static String string(Context context, String name) {
        return context.getString(MResource.getIdByName(context, "R.string." + name));
    }

    public static void showClearCacheDialog(Context context, DialogInterface.OnClickListener listener) {
        // One listener serves both buttons and tells them apart by its which argument.
        new AlertDialog.Builder(context).setMessage(string(context, "leto_mgc_clear_cache_msg"))
                .setPositiveButton(string(context, "confirm"), listener)
                .setNegativeButton(string(context, "cancel"), listener).show();
    }

    public static void showConfirmDialog(Context context, String title, String msg, String button,
                                         DialogInterface.OnClickListener listener) {
        // Not cancelable, so back or a tap outside leaves it open until a button is pressed.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(false)
                .setPositiveButton(button, listener)
                .setNegativeButton(string(context, "cancel"), listener).show();
    }

    public static void showErrorDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        // Only a confirm button, so the listener hears just BUTTON_POSITIVE.
        new AlertDialog.Builder(context).setMessage(msg).setCancelable(false)
                .setPositiveButton(string(context, "confirm"), listener).show();
    }

    /** The player gave up a high-coin reward: a rewarded video still earns it. */
    public static void showGiveUpCoinDialog(Context context, int coin, long todayTime, long gameTime,
                                            GameCoinDialog.CoinsAddedListener listener) {
        new GiveUpCoinDialog(context, coin, todayTime, gameTime, listener).show();
    }
}
