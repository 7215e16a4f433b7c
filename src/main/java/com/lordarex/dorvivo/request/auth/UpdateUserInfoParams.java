/*
 * Profile update sent to "update_user_info" with eight optional fields next to uid and token.
 * Every field is an object type stored as given, so any field the caller never sets stays null.
 */
package com.lordarex.dorvivo.request.auth;

import app.net.request.annotation.ParamName;

/** Changes the signed-in user's profile ("update_user_info"); the answer is the user as stored. */
public class UpdateUserInfoParams extends DorvivoAuthParams {
    @ParamName
    private String nickname;

    /**
     * Gender is a Character holding a single char. A null Character is possible, and nothing here
     * maps the value to a word.
     */
    @ParamName
    private Character gender;

    @ParamName
    private String header;

    @ParamName
    private String mobile;

    @ParamName
    private String email;

    @ParamName
    private String country;

    @ParamName
    private String city;

    @ParamName
    private String province;

    @Override
    public String getAuthMethod() {
        return "update_user_info";
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(Character gender) {
        this.gender = gender;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
