package com.lordarex.dorvivo.response;

import app.util2.PreferenceUtils.PrefField;
import dorreren.account.LoginUser;

/** The app's user: the login user with the guest flag and the WeChat binding state. */
public class DorvivoUser extends LoginUser {
    @PrefField private Boolean guest;
    @PrefField private Boolean weixinBound;
    @PrefField private Boolean loggingOff;

    public boolean isGuest() {
        return guest != null && guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public boolean getWeixinBound() {
        return weixinBound != null && weixinBound;
    }

    public boolean getLoggingOff() {
        return loggingOff != null && loggingOff;
    }

    public String getGenderString() {
        if (gender == null) return "";
        return gender == 'M' ? "男" : gender == 'F' ? "女" : "";
    }
}
