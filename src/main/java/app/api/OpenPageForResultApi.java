/*
 * Launches nothing itself. Every call gets code 3 and a JSON object naming a target package and
 * activity class plus the raw parameter string, left for the receiver of that code to act on; a
 * JSON error gives code 1 instead.
 */
package app.api;

import app.module.callback.JsonResultCallback;

import com.vallavan.lib.leto.api.LetoApi;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"openPageForResult"})
public final class OpenPageForResultApi implements ApiHandler {
    @Override
    public void invoke(String event, String paramsJson, JsonResultCallback resultCallback) {
        JSONObject resultObj = new JSONObject();
        try {
            resultObj.put("package", "com.vallavan.lib.leto.sample");
            resultObj.put("name", "com.vallavan.lib.leto.sample.ForResultActivity");
            resultObj.put("params", paramsJson);
            resultCallback.deliver(3, resultObj);
        } catch (JSONException e) {
            resultCallback.deliver(1, null);
            return;
        }
    }

}
