/*
 * A plain holder that pairs a numeric login error code with its message; both fields stay public
 * and mutable.
 */
package com.pelnefen.game.base.bean;

/** A failed login: its code and message. */
public class LoginErrorMsg {
    public int errno;
    public String msg;

    public LoginErrorMsg(int errno, String msg) {
        this.errno = errno;
        this.msg = msg;
    }
}
