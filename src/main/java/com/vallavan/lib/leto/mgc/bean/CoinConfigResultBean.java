/*
 * Holds the coin config exactly as the response gives it, with no setters or constructor, so only
 * a parser that writes fields directly can fill it. If that parser maps fields by name, renaming a
 * field stops its value arriving. The getters return the raw ints; what each number means is
 * decided where they are read.
 */
package com.vallavan.lib.leto.mgc.bean;

/** The coin config of the SDK server (times in seconds). */
public class CoinConfigResultBean {
    /**
     * Any key the response omits leaves the field at its Java default, false for this boolean and
     * 0 for the ints.
     */
    private boolean coin_enabled;
    private int is_showtimer;
    private int timer_time;
    private int ex_coins;
    private int reckon_type;
    private int sec_coins;
    private int coins_multiple;
    private int is_open_ad;
    private int one_coins;
    private int mintage;
    private int withdraw_cash;
    private int h5floatwin;
    private int rewardvideointerval;
    private int one_high_coins;
    private int third_login;
    private int gameprogress_report_type;

    public boolean isCoinEnabled() {
        return coin_enabled;
    }

    public int getIs_showtimer() {
        return is_showtimer;
    }

    public int getTimer_time() {
        return timer_time;
    }

    public int getEx_coins() {
        return ex_coins;
    }

    public int getReckon_type() {
        return reckon_type;
    }

    public int getSec_coins() {
        return sec_coins;
    }

    public int getCoins_multiple() {
        return coins_multiple;
    }

    public int getIs_open_ad() {
        return is_open_ad;
    }

    public int getOne_coins() {
        return one_coins;
    }

    public int getMintage() {
        return mintage;
    }

    public int getWithdraw_cash() {
        return withdraw_cash;
    }

    public int getH5floatwin() {
        return h5floatwin;
    }

    public int getRewardvideointerval() {
        return rewardvideointerval;
    }

    public int getOne_high_coins() {
        return one_high_coins;
    }

    public int getThird_login() {
        return third_login;
    }

    public int getGameprogress_report_type() {
        return gameprogress_report_type;
    }
}
