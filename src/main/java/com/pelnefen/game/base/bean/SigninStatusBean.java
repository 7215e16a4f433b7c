/*
 * An immutable holder whose status is set only once, in the constructor.
 */
package com.pelnefen.game.base.bean;

/** The user's sign-in status (1 when signed in). */
public class SigninStatusBean {
    private int status;

    public SigninStatusBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
