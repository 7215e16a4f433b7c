/*
 * Fields are private and have only setters, so they are read by serializing the bean. The keys
 * follow the field names exactly (mgc_mobile, smscode, smstype), so renaming a field changes the
 * key the server sees. smstype is text, not a number.
 */
package com.pelnefen.game.base.bean;

/** A phone login: the phone, its SMS code and type, and the SDK account it logs in from. */
public class LoginMobileRequestBean extends BaseRequestBean {
    private String mgc_mobile;
    private String mobile;
    private String smscode;
    private String smstype;

    public void setMgc_mobile(String mgc_mobile) {
        this.mgc_mobile = mgc_mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }

    public void setSmstype(String smstype) {
        this.smstype = smstype;
    }
}
