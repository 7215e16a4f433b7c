/*
 * Answers getBatteryInfo by reading the battery broadcast the system keeps and reporting the
 * charge level and whether the device is charging. The callback gets a packaged JSON object with
 * status 0. If building the JSON throws, it gets status 1 with a fail message instead.
 */
package app.module.runtime.media;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取手机电池信息的API桥接类
 */
@LetoApi(names = {
        "getBatteryInfo",
        "getBatteryInfoSync"
})
public final class BatteryModule extends AbsModule {

    /**
     * 安卓的上下文
     */
    private Context context;

    /**
     * 构造器
     *
     * @param context 安卓的context
     */
    public BatteryModule(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 获取手机电池信息
     *
     * @param callbackId 标识
     * @param paramString       参数
     */
    public final void getBatteryInfo(String callbackId, String paramString, IApiCallback callback) {
        // registerReceiver is later called with a null receiver, which registers nothing and only
        // returns the current sticky BATTERY_CHANGED intent.
        IntentFilter localIntentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // 获取安卓电池信息对象
        Intent batteryInfoIntent = context.registerReceiver(null, localIntentFilter);
        // 得到电池剩余电量
        int level = batteryInfoIntent.getIntExtra("level", -1);
        // 获取电池的充电状态
        int status = batteryInfoIntent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
        // 判断是否在充电
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("level", level);
            // isCharging is true for both the CHARGING and FULL statuses, so a full battery reads
            // as charging.
            localJSONObject.put("isCharging", isCharging);
            // 以成功形式返回数据
            callback.onResult(AbsModule.packageResultData(callbackId, 0, localJSONObject));
        } catch (JSONException localJSONException) {
            // 出现异常，以失败形式返回数据
            try {
                // The fail message is added to the same object, so it may sit beside level and
                // isCharging.
                localJSONObject.put("fail", localJSONException.getMessage());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onResult(AbsModule.packageResultData(callbackId, 1, localJSONObject));
        }
    }

}
