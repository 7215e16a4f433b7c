/*
 * Button that starts a game when tapped. The holder first sets the game, the style and the
 * listener. A tap then either shows a not-online toast for a game whose package URL is empty or
 * null, or passes the game and style to the listener's onJump.
 */
package com.lordarex.libgamecenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;
import com.lordarex.libgamecenter.bean.GameCenterData_Game;
import com.lordarex.libgamecenter.listener.IGameSwitchListener;

/**
 * The "play" button of a game cell: a click hands its game and style to the switch listener, or
 * tells that a game without a package is not online.
 */
public class PlayNowButton extends TextView implements View.OnClickListener {
    private GameCenterData_Game gameBean;
    private IGameSwitchListener gameSwitchListener;
    private int style;

    public PlayNowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The button is its own click listener, so onClick below runs on every tap without the
        // holder setting anything.
        setOnClickListener(this);
    }

    public void setGameBean(GameCenterData_Game gameBean) {
        this.gameBean = gameBean;
    }

    public void setGameSwitchListener(IGameSwitchListener gameSwitchListener) {
        this.gameSwitchListener = gameSwitchListener;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public void onClick(View v) {
        // Taps before setGameBean are ignored, and with no listener set a game that is online does
        // nothing either.
        if (gameBean == null) {
            return;
        }
        if (TextUtils.isEmpty(gameBean.getPackageurl())) {
            ToastUtil.s(getContext(), MResource.getIdByName(getContext(), "R.string.leto_game_not_online"));
        } else if (gameSwitchListener != null) {
            gameSwitchListener.onJump(gameBean, style);
        }
    }
}
