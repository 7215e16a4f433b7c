/*
 * A mutable bean of the signed-in user's profile and session values, each with a plain getter and
 * setter and each marked @PrefField for PreferenceUtils. Every field is a boxed type, so an unset
 * value is null rather than 0 or '\0'. Callers that unbox it must check first. The fields are
 * protected, so subclasses reach them directly. setQQGender is the only method with logic: it
 * turns a QQ gender word into the letter stored in gender.
 */
package dorreren.account;

import app.util2.PreferenceUtils.PrefField;

/** The signed-in user as the app's API answers it, kept in preferences field by field. */
public class LoginUser {
    /**
     * Long, not long, so a user who never had a uid reads null; unboxing it into a long throws
     * NullPointerException.
     */
    @PrefField protected Long uid;
    @PrefField protected String token;
    @PrefField protected String nickname;
    @PrefField protected String header;
    @PrefField protected String city;
    @PrefField protected String province;
    @PrefField protected String country;
    @PrefField protected String mobile;
    @PrefField protected String email;
    @PrefField protected String username;
    /**
     * setQQGender stores only 'M' or 'F', but setGender takes any Character, null included.
     */
    @PrefField protected Character gender;
    /**
     * The getter and setter names copy the underscored field names, getQQ_openid and getWx_openid,
     * so code matching on property names sees them that way.
     */
    @PrefField protected String QQ_openid;
    @PrefField protected String wx_openid;
    /**
     * Like deadline, a boxed Long with no unit fixed in this class.
     */
    @PrefField protected Long createdOn;
    @PrefField protected Long deadline;
    @PrefField protected String device_id;
    @PrefField protected String password;
    @PrefField protected Integer vcontributed;
    @PrefField protected Integer vcount;

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Character getGender() {
        return gender;
    }

    public void setGender(Character gender) {
        this.gender = gender;
    }

    public String getQQ_openid() {
        return QQ_openid;
    }

    public void setQQ_openid(String QQ_openid) {
        this.QQ_openid = QQ_openid;
    }

    public String getWx_openid() {
        return wx_openid;
    }

    public void setWx_openid(String wx_openid) {
        this.wx_openid = wx_openid;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public Long getDeadline() {
        return deadline;
    }

    public void setDeadline(Long deadline) {
        this.deadline = deadline;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getVcontributed() {
        return vcontributed;
    }

    public void setVcontributed(Integer vcontributed) {
        this.vcontributed = vcontributed;
    }

    public Integer getVcount() {
        return vcount;
    }

    public void setVcount(Integer vcount) {
        this.vcount = vcount;
    }

    /** A QQ login's gender ("男"/"女") as the gender letter. */
    public void setQQGender(String qqGender) {
        // Any other value, null included, leaves gender as it was rather than clearing it.
        if ("男".equals(qqGender)) gender = 'M';
        else if ("女".equals(qqGender)) gender = 'F';
    }
}
