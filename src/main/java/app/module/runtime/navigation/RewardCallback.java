/*
 * Handles the HTTP result of a reward request started by RewardModule.getGameReward, replying to
 * the game's IApiCallback under the stored requestId. A transport failure is posted to the module
 * HANDLER via ErrorResultRunnable. A parsed response is answered directly from onResponse: code
 * 200 gives success plus a reward toast on the main looper, and any other code or an unparsable
 * body gives a status 1 JSON error. amount is kept only for the toast.
 */
package app.module.runtime.navigation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardCallback implements Callback {

    public final RewardModule module;

    public final IApiCallback callback;

    public final String requestId;

    public final int amount;

    public RewardCallback(final RewardModule module, final IApiCallback callback, final String requestId, final int amount) {
        this.module = module;
        this.callback = callback;
        this.requestId = requestId;
        this.amount = amount;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        JSONObject resultJson = new JSONObject();
        try {
            // errCode is the string "-1" here, whereas the parse-failure path below puts the
            // integer -1.
            resultJson.put("errCode", "-1");
            resultJson.put("errMsg", "getGameReward exception");
        } catch (Exception e2) {
            LetoTrace.w("RewardModule", "getGameReward failed, assemble exception message to json error!");
        }
        RewardModule.getHandler().post(new ErrorResultRunnable(this, resultJson));
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        try {
            String responseStr = response.body().string();
            Log.d("Login", "resp: " + responseStr);
            JSONObject responseJson = new JSONObject(responseStr);
            // A body without an integer code field throws and is answered by the JSONException
            // branch.
            if (responseJson.getInt("code") == 200) {
                // Success is reported before the toast is queued, so the game's callback does not
                // wait on the toast.
                RewardModule.replySuccess(module, callback,requestId);
                JSONObject toastJson = new JSONObject();
                toastJson.put("amount", amount);
                toastJson.put("title", "获得游戏奖励");
                toastJson.put("duration", 1);
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(this,toastJson));
            } else {
                JSONObject resultJson = new JSONObject();
                try {
                    // If msg is missing, getString throws, the warning is logged, and the error
                    // carries only errCode, for example {"errCode":500}.
                    resultJson.put("errCode", responseJson.getInt("code"));
                    resultJson.put("errMsg", responseJson.getString("msg"));
                } catch (Exception e2) {
                    LetoTrace.w("RewardModule", "getGameReward failed, assemble exception message to json error!");
                }
                RewardModule.replyErrorJson(module, callback,requestId, resultJson);
            }
        } catch (JSONException e) {
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("errCode", -1);
                resultJson.put("errMsg", e.getMessage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            RewardModule.replyExceptionJson(module, callback,requestId, resultJson);
            e.printStackTrace();
        }
    }
}
