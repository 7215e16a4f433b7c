/*
 * GET to sdk/oauth/wx/userinfo carrying the base parameters plus openid and token.
 */
package sdk.request.model;

/**
 * Request params
 */

public class WxUserInfoRequest extends TokenSdkRequest {

    @Override
    public String getRequestPath() {
        return "oauth/wx/userinfo";
    }

}
