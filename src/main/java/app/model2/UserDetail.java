/*
 * A profile bean of nine @PrefField fields, copied in and out by accessors that do no checks.
 * appid and openid have setters but no getters, so this class gives no way to read them back.
 */
package app.model2;

import app.util2.PreferenceUtils.PrefField;

/** The host app's user profile that the QM game SDK keeps in preferences and syncs to its server. */
public class UserDetail {
    @PrefField private String appid;
    @PrefField private String appUid;
    @PrefField private String openid;
    @PrefField private String header;
    @PrefField private String nickname;
    /**
     * Integer rather than int, so a gender that was never set stays null instead of reading as 0.
     */
    @PrefField private Integer gender;
    @PrefField private String city;
    @PrefField private String province;
    /**
     * Like the other fields, mobile is stored as given, with no format check.
     */
    @PrefField private String mobile;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppUid() {
        return appUid;
    }

    public void setAppUid(String appUid) {
        this.appUid = appUid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
