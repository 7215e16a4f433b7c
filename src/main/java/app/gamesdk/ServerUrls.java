/*
 * Supplies the token endpoint and a base URL fixed at class init by whether the SDK is ready.
 */
package app.gamesdk;

import app.device.AppInfo2;

public class ServerUrls {

    public static final String BASE_URL = AppInfo2.isSdkReady() ?
            "http://ops-test.gamevendor.example" : AppInfo2.getChannelCode();


    public static String getTokenUrl() {
        return "https://pay.gamevendor.example/v1/thirdgame/getToken";
    }
}
