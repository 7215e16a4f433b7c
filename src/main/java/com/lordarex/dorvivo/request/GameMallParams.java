/*
 * A single-field request to "game_mall": only the seed, boxed so that it stays null until setSeed
 * runs.
 */
package com.lordarex.dorvivo.request;

import app.net.request.annotation.ParamName;

import com.lordarex.dorvivo.request.auth.DorvivoAuthParams;

/** The game center's categories and channels, the channels' games in the order that the seed shuffles. */
public class GameMallParams extends DorvivoAuthParams {
    @ParamName
    private Integer seed;

    @Override
    public String getAuthMethod() {
        return "game_mall";
    }

    public void setSeed(int seed) {
        this.seed = seed;
    }
}
