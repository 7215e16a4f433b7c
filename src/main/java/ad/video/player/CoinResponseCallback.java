/*
 * OkHttp callback for the coin request. When the JSON response has code 1000, it passes data.desc
 * and data.coin to the callback as strings. Network failures, other codes and parse errors are
 * only printed, and the callback is not invoked.
 */
package ad.video.player;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class CoinResponseCallback implements Callback {
  public final RewardRequester.RewardRequestCallback callback;

  public CoinResponseCallback(RewardRequester.RewardRequestCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(Call call, IOException e) {
    e.printStackTrace();
  }

  @Override
  public final void onResponse(Call call, Response response) throws IOException {
    // Reads the whole body into memory; a body can only be read once.
    String resp = response.body().string();
    Log.d("getCoin", "resp: " + resp);
    try {
      JSONObject jsbObject = new JSONObject(resp);
      if (jsbObject.getInt("code") == 1000) {
        JSONObject data = jsbObject.getJSONObject("data");
        String desc = data.getString("desc");
        String coin = data.getString("coin");
        if (callback != null) callback.onCoinResult(desc, coin);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
