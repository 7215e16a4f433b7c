/*
 * Plain holder for a user's profile fields, with a getter and setter for each. Nothing is checked
 * or derived; every value is stored and returned as given.
 */
package app.model2;

/**
 * 用户信息
 */

public class UserInfo {

  private String avatarUrl;
  private String mobile;
  private String city;
  /**
   * A primitive int, so gender reads 0 until it is set, unlike the String fields, which start as
   * null.
   */
  private int gender;
  private String language;
  /**
   * openId and unionId are boxed Longs; they start as null and can be set back to null.
   */
  private Long openId;
  private String nickName;
  private String province;
  private Long unionId;

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public String getCity() {
    return city;
  }

  public int getGender() {
    return gender;
  }

  public String getLanguage() {
    return language;
  }

  public String getMobile() {
    return mobile;
  }

  public String getNickName() {
    return nickName;
  }

  public Long getOpenId() {
    return openId;
  }

  public String getProvince() {
    return province;
  }

  public Long getUnionId() {
    return unionId;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public void setOpenId(Long openId) {
    this.openId = openId;
  }

  public void setProvince(String province) {
    this.province = province;
  }

  public void setUnionId(Long unionId) {
    this.unionId = unionId;
  }

}
