/*
 * Opens a URL from the JSON parameters in whichever installed app can view it. The outcome goes to
 * the callback as 0 when the launch starts, or 1 when the URL is empty or no app can handle it.
 */
package app.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.module.callback.JsonResultCallback;

import com.vallavan.lib.leto.api.LetoApi;

import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"openLink"})
public final class  OpenLinkApi implements ApiHandler{

    private Context context;

    public OpenLinkApi(Context context) {
        this.context = context;
    }

    @Override
    public void invoke(String event, String paramsJson, JsonResultCallback resultCallback) {
        // Unparseable parameters become an empty object, so optString returns an empty string and
        // the call ends with code 1 instead of an exception.
        JSONObject params = null;
        try {
            params = new JSONObject(paramsJson);
        } catch (JSONException e) {
            params = new JSONObject();
        }

        // Only the openLink event is answered; any other event name returns without calling the
        // callback.
        if("openLink".equals(event)) {
            String url = params.optString("url");
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // NEW_TASK is required because the stored context may not be an Activity, and
                // starting an activity from a non-Activity context needs this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    resultCallback.deliver(1, null);
                    return;
                }
                resultCallback.deliver(0, null);
            } else {
                resultCallback.deliver(1, null);
            }
        }
    }
}
