/*
 * Request bean for a coin order, extending BaseUserRequestBean with coin count, scene type, token,
 * game id and order id, each set through its own setter.
 */
package app.coin.model;

import android.content.Context;

import com.vallavan.lib.leto.mgc.bean.BaseUserRequestBean;

/**
 * Request model carrying coin amount, scene, game and order data
 */
public final class CoinOrderRequest extends BaseUserRequestBean {
    private int coins_num;
    /**
     * The only public field, so coins_order_id can also be read directly; the other fields are
     * write-only here.
     */
    public int coins_order_id;
    private int coins_scene_type;
    private String coins_token;
    private String game_id;

    public CoinOrderRequest(Context context) {
        super(context);
    }

    public void setCoins_num(int coins_num) {
        this.coins_num = coins_num;
    }

    public void setCoins_scene_type(int coins_scene_type) {
        this.coins_scene_type = coins_scene_type;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setCoins_order_id(int coins_order_id) {
        this.coins_order_id = coins_order_id;
    }

    public void setCoins_token(String coins_token) {
        this.coins_token = coins_token;
    }
}
