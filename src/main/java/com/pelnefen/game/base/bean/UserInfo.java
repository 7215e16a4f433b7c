/*
 * Public fields with no logic; both stay null until assigned.
 */
package com.pelnefen.game.base.bean;

/** The last phone login kept on the device: its user name (the phone) and password. */
public class UserInfo {
    public String username;
    public String password;
}
