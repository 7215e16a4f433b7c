/*
 * Setter-only request bean; mobile goes out under that exact key and stays null when unset.
 */
package com.pelnefen.game.base.bean;

/** Asks for the player's property (by mobile or SDK user id). */
public class MgcPropertyRequestBean extends BaseRequestBean {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
