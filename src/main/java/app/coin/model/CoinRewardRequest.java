/*
 * Request bean adding coins, scene type, game id and time_sec to BaseUserRequestBean; every field
 * is write-only, the ints default to 0 and game_id to null until set.
 */
package app.coin.model;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.BaseUserRequestBean;

/**
 * Request model carrying coins, scene, game and time
 */
public final class CoinRewardRequest extends BaseUserRequestBean {
    private int coins;
    private int coins_scene_type;
    private String game_id;
    private int time_sec;

    public CoinRewardRequest(Context context) {
        super(context);
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setCoins_scene_type(int coins_scene_type) {
        this.coins_scene_type = coins_scene_type;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setTime_sec(int time_sec) {
        this.time_sec = time_sec;
    }
}
