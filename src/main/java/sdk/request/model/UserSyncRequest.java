/*
 * POST to sdk/oauth/userinfo that sends the user's openid and token together with profile fields
 * copied from a UserDetail.
 */
package sdk.request.model;

import app.model2.UserDetail;
import app.net.request.annotation.ParamName;

/**
 * Request params
 */

public class UserSyncRequest extends TokenGuestRequest {

    /**
     * The seven profile fields stay null until from is called.
     */
    @ParamName
    private String appUid;

    @ParamName
    private String header;

    @ParamName
    private String nickname;

    @ParamName
    private Integer gender;

    @ParamName
    private String city;

    @ParamName
    private String province;

    @ParamName
    private String mobile;

    @Override
    public String getRequestPath() {
        return "oauth/userinfo";
    }

    /**
     * Copies all seven profile fields from the UserDetail, overwriting earlier values. A null
     * argument throws NullPointerException.
     */
    public void from(UserDetail userInfo2) {
        this.appUid = userInfo2.getAppUid();
        this.header = userInfo2.getHeader();
        this.nickname = userInfo2.getNickname();
        this.gender = userInfo2.getGender();
        this.city = userInfo2.getCity();
        this.province = userInfo2.getProvince();
        this.mobile = userInfo2.getMobile();
    }

}
