/*
 * Answers the five cloud-storage calls that are routed to this module. Each call parses the args
 * string as JSON and replies through the callback with code 0, or with code 1 and no data when
 * that parsing throws. Nothing is stored: the two group and friend calls reply with an empty
 * object, the user get call replies with one entry per requested key, and the remove and set calls
 * reply with no data. The AppConfig given to the constructor is kept in a field, but no method
 * here reads it.
 */
package app.api.modules;

import android.content.Context;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"getUserCloudStorage", "getGroupCloudStorage", "getFriendCloudStorage", "removeUserCloudStorage", "setUserCloudStorage"})
public final class CloudStorageModule extends AbsModule {
    private AppConfig gamecontainer_appConfig;

    public CloudStorageModule(Context context, AppConfig gamecontainer_appConfig) {
        super(context);
        this.gamecontainer_appConfig = gamecontainer_appConfig;
    }

    /**
     * 获取好友托管数据
     */
    public final void getFriendCloudStorage(String callbackId, String args, IApiCallback callback) {
        try {
            // Parsing is what picks the reply code: malformed args jump to the catch and produce
            // code 1 with no data.
            JSONObject jsonObject = new JSONObject(args);
            JSONObject resultJson = new JSONObject();
            callback.onResult(packageResultData(callbackId, 0, resultJson));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    /**
     * 获取群聊托管数据
     */
    public final void getGroupCloudStorage(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(args);
            JSONObject resultJson = new JSONObject();
            callback.onResult(packageResultData(callbackId, 0, resultJson));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    /**
     * 获取当前用户托管数据当中对应的 key 值
     */
    public final void getUserCloudStorage(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(args);
            JSONArray keyList = jsonObject.optJSONArray("keyList");
            JSONObject resultJson = new JSONObject();
            JSONArray KVDataList = new JSONArray();
            // The array is attached before it is filled, and JSONObject keeps the reference, so
            // entries added in the loop below still appear in the result.
            resultJson.put("KVDataList", KVDataList);
            // Builds one key/value object per entry of keyList, in request order; for keyList
            // ["a","b"] the reply is {"KVDataList":[{"key":"a",...},{"key":"b",...}]}.
            for (int i=0; i<keyList.length(); i++) {
                String key = keyList.optString(i);
                JSONObject one = new JSONObject();
                one.put("key", key);
                one.put("value", "todo");
                KVDataList.put(one);
            }
            callback.onResult(packageResultData(callbackId, 0, resultJson));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    /**
     * 移除指定托管数据
     */
    public final void removeUserCloudStorage(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(args);
            JSONArray keyList = jsonObject.optJSONArray("keyList");
            callback.onResult(packageResultData(callbackId, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }

    /**
     * 设置托管数据
     */
    public final void setUserCloudStorage(String callbackId, String args, IApiCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(args);
            JSONArray KVDataList = jsonObject.optJSONArray("KVDataList");
            callback.onResult(packageResultData(callbackId, 0, null));
        } catch (JSONException e) {
            callback.onResult(packageResultData(callbackId, 1, null));
            e.printStackTrace();
        }
    }
}
