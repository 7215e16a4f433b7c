/*
 * Handles the interstitial API: create answers status 0, and show always answers status 1 without
 * loading or showing anything.
 */
package ad.video.player;

import android.content.Context;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;

@LetoApi(names = {
  "InterstitialAd_create",
  "InterstitialAd_show"
})
public final class AccountModuleN extends AbsModule {
  private AppConfig appConfig;

  public AccountModuleN(Context context, AppConfig config) {
    super(context);
    appConfig = config;
  }

  public final void create(String sessionId, String params, IApiCallback callback) {
    handlerCallBackResult(callback, sessionId, 0, null);
  }

  public final void show(String sessionId, String params, IApiCallback callback) {
    handlerCallBackResult(callback, sessionId, 1, null);
  }
}
