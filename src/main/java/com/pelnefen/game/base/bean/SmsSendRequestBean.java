/*
 * Setter-only request bean. Both values are text, so the type is sent as a string such as "2", and
 * unset fields stay null.
 */
package com.pelnefen.game.base.bean;

/** A request for an SMS code sent to a phone, of a type (2: login). */
public class SmsSendRequestBean extends BaseRequestBean {
    private String mobile;
    private String smstype;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmstype(String smstype) {
        this.smstype = smstype;
    }
}
