/*
 * Plain data holder for the result of adding coins: the amount added, the coins left and the
 * total, each an int with a getter and setter. @Keep protects the class and its members from
 * removal or renaming during code shrinking.
 */
package com.vallavan.lib.leto.mgc.bean;

import androidx.annotation.Keep;

@Keep
public class AddCoinResultBean {
    private int add_coins;

    private int left_coins;

    private int total_coins;

    public int getAdd_coins() {
        return add_coins;
    }

    public int getLeft_coins() {
        return left_coins;
    }

    public int getTotal_coins() {
        return total_coins;
    }

    public void setAdd_coins(int add_coins) {
        this.add_coins = add_coins;
    }

    public void setLeft_coins(int left_coins) {
        this.left_coins = left_coins;
    }

    public void setTotal_coins(int total_coins) {
        this.total_coins = total_coins;
    }
}
