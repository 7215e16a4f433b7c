/*
 * A white text row showing a game's name at 16 with 24-pixel padding; its click listener receives
 * this item as both arguments, and the game is read back through the static accessor.
 */
package com.vallavan.lib.leto.mgc.lockscreen;

import android.content.Context;
import android.widget.TextView;

import app.ui.lockscreen.LockScreenGameClickListener;

import com.pelnefen.game.base.bean.GameModel;

/** One game on the lock screen: its name; a tap launches it. */
public class LockScreenGameItem extends TextView {
    private final GameModel game;

    public LockScreenGameItem(Context context, GameModel game) {
        super(context);
        this.game = game;
        setText(game.getName());
        setTextColor(0xFFFFFFFF);
        // setTextSize(float) is in scaled pixels, while setPadding is in raw pixels.
        setTextSize(16);
        setPadding(24, 24, 24, 24);
        setOnClickListener(new LockScreenGameClickListener(this, this));
    }

    public static GameModel game(LockScreenGameItem item) {
        return item.game;
    }
}
