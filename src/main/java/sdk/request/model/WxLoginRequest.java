/*
 * POST to sdk/oauth/wx/login carrying the base parameters plus openid and token.
 */
package sdk.request.model;

/**
 * Request params
 */

public class WxLoginRequest extends TokenGuestRequest {
    @Override
    public String getRequestPath() {
        return "oauth/wx/login";
    }
}
