/*
 * POST request to sdk/guest_login with only the base device and app parameters.
 */
package sdk.request.model;

/**
 * Request params
 */

public class GuestLoginRequest extends BaseGuestSdkRequest {
    @Override
    public String getRequestPath() {
        return "guest_login";
    }

}
