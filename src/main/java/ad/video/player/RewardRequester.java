/*
 * Asks the server to add coins for the signed-in third-party user. Common params plus gameid,
 * adId, guid and token are serialized to JSON and sent as the "data" query parameter of a GET to
 * SdkApi.addCoin(). The request is queued through OkHttpUtil, and CoinResponseCallback delivers
 * the result.
 */
package ad.video.player;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnefen.game.base.ad.util.YikeUtil;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.OkHttpUtil;

import java.util.Map;

import okhttp3.Request;

public final class RewardRequester {
  public static void requestCoins(
      final Context context, String app_id, String ad_id, final RewardRequestCallback callback) {
    ThirdUser thirdUserInfo = GameUtil.getThirdUserInfo(context);
    // Without a third-party user the method returns silently, and the callback is never called.
    if (thirdUserInfo == null) return;
    Map<String, Object> param = YikeUtil.buildCommonParams(context);
    param.put("gameid", app_id);
    // An empty or null ad id is sent as "0".
    param.put("adId", TextUtils.isEmpty(ad_id) ? "0" : ad_id);
    param.put("guid", thirdUserInfo.getGuid());
    param.put("token", thirdUserInfo.getToken());
    Request request =
        new Request.Builder()
            .get()
            .url(
                OkHttpUtil.appendUrlParam(
                    SdkApi.addCoin(), "data", new Gson().toJson(param)))
            .build();
    OkHttpUtil.enqueue(request,
                       new CoinResponseCallback(callback));
  }

  /**
   * Receives the desc and coin strings from a response whose code is 1000.
   */
  public interface RewardRequestCallback {
    void onCoinResult(String desc, String coin);
  }
}
