/*
 * Holds a user's coin figures, namely the balance, coins receivable, coins earned today and a
 * maximum video count, each as an int with a getter and setter. It also offers debugFakeData,
 * which builds a sample instance from a fixed JSON string.
 */
package com.vallavan.lib.leto.mgc.bean;

import androidx.annotation.Keep;

import app.coin.model.UserCoinResultType;

import com.google.gson.Gson;

@Keep
public class GetUserCoinResultBean {

    private int coins;
    private int receivable_coins;
    private int today_coins;
    private int video_max_num;

    /**
     * Gson matches the JSON keys to the snake_case field names directly. Because video_max_num is
     * absent from the string, it keeps its default of 0. The target Type comes from
     * UserCoinResultType.
     */
    public static GetUserCoinResultBean debugFakeData() {
        return new Gson().fromJson("{\n" +
                "\"coins\": 10033,\n" +
                "\"today_coins\": 5435,\n" +
                "\"receivable_coins\": 5665\n" +
                "}", new UserCoinResultType().getType());
    }

    public int getCoins() {
        return coins;
    }

    public int getReceivable_coins() {
        return receivable_coins;
    }

    public int getToday_coins() {
        return today_coins;
    }

    public int getVideo_max_num() {
        return video_max_num;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setReceivable_coins(int receivable_coins) {
        this.receivable_coins = receivable_coins;
    }

    public void setToday_coins(int today_coins) {
        this.today_coins = today_coins;
    }

    public void setVideo_max_num(int video_max_num) {
        this.video_max_num = video_max_num;
    }
}
