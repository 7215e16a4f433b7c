/*
 * Reports one share action as a stat event named gamemoneysdk_share_info. reportShareAction fills
 * game_id, scene and action from the bean and the string, then submits at once, so each call sends
 * one report.
 */
package com.cmcm.cmgame.sharelib;

import app.stat.event.StatEvent;

/**
 * The share sheet's stats: what was done with it ("1" shown, "3" cancelled) for a game and scene.
 */
public class gamemoneysdk_share_info extends StatEvent {

    public gamemoneysdk_share_info() {
        super("gamemoneysdk_share_info");
    }

    public void reportShareAction(CmShareBean bean, String action) {
        putString("game_id", bean.getGameId());
        putInt("scene", bean.getAction());
        putString("action", action);
        submit();
    }
}
