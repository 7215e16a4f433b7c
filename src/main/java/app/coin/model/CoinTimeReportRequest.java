/*
 * Request bean carrying play-time figures plus scene type and game id on top of
 * BaseUserRequestBean. current_time_sec and total_time_sec have separate setters; any int left
 * unset stays 0, and an unset game_id stays null.
 */
package app.coin.model;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.BaseUserRequestBean;

/**
 * Request model reporting play time for coins
 */
public final class CoinTimeReportRequest extends BaseUserRequestBean {
    private int coins_scene_type;
    private int current_time_sec;
    private String game_id;
    private int total_time_sec;

    public CoinTimeReportRequest(Context context) {
        super(context);
    }

    public void setCoins_scene_type(int coins_scene_type) {
        this.coins_scene_type = coins_scene_type;
    }

    public void setCurrent_time_sec(int current_time_sec) {
        this.current_time_sec = current_time_sec;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setTotal_time_sec(int total_time_sec) {
        this.total_time_sec = total_time_sec;
    }
}
