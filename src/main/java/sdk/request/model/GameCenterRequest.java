/*
 * GET request to sdk/game_center with only the base device and app parameters.
 */
package sdk.request.model;

/**
 * Request params
 *
 */

public class GameCenterRequest extends BaseSdkRequest {
    @Override
    public String getRequestPath() {
        return "game_center";
    }
}
