/*
 * Serves getLocation. It reads an optional coordinate type and altitude flag from the JSON params,
 * checks that both coarse and fine location permissions are granted, then asks LocationUtil for a
 * fix. If a permission is missing, it hands a CallbackRequest to the container instead of
 * answering. A fix is reported with every number as a string, converted from WGS-84 to GCJ-02 when
 * the type asks for it. A null fix or any exception gives status 1 with an errMsg.
 */
package app.module.runtime.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import app.module.runtime.CallbackRequest;
import app.whitelist.CoordinateUtil;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.LocationUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取当前的地理位置、速度
 */
@LetoApi(names = {
        "getLocation"
})
public final class LocationModule extends AbsModule {

    /**
     * 构造器
     *
     * @param context 安卓的context
     */
    public LocationModule(Context context) {
        super(context);
        // mContext is the context used below for the permission checks and for LocationUtil.
        this.mContext = context;
    }

    /**
     * 获取当前的地理位置、速度
     *
     * @param callbackId 标识
     * @param paramString       参数
     */
    public final void getLocation(String callbackId, String paramString, IApiCallback callback) {
        JSONObject params;
        // 坐标类型
        String coorType = "wgs84";
        // 是否需要高度
        boolean altitude = false;
        // Bad params are only logged, and anything not yet read keeps its default. For example, if
        // altitude holds a non-boolean, getBoolean throws after type is already read, so type is
        // kept and altitude stays false.
        try {
            params = new JSONObject(paramString);
            if (params.has("type")) {
                // 获取类型
                coorType = params.getString("type");
            }
            if (params.has("altitude")) {
                // 获取高度
                altitude = params.getBoolean("altitude");
            }
        } catch (JSONException e) {
            LetoTrace.e("JsApi", "getLocation parse params exception!");
        }
        // 是否有粗略的位置权限
        boolean hasPermission = (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        // 是否有精准的位置权限
        boolean hasFinePermission = (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);

        // Both permissions are required. Lacking either one defers the call to the container, with
        // the original callbackId, params and callback packed in a CallbackRequest.
        if(!hasPermission || !hasFinePermission){
            // 获取权限回调请求对象
            CallbackRequest request = new CallbackRequest();
            // 调用当前context的回调事件标识
            request.event = callbackId;
            // 接口参数
            request.params = paramString;
            // 回调对象
            request.callback = callback;
            // 动态提醒授权
            mLetoContainer.onPermissionRequested(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, request);
            // This method sends no result itself on this path.
            return;
        }

        try {
            // 获取地理位置信息
            Location location = LocationUtil.getLocation(mContext, altitude);
            if (location != null) {
                try {
                    // Every field is written as a string. verticalAccuracy is always "0" and
                    // horizontalAccuracy repeats accuracy.
                    JSONObject localJSONObject = new JSONObject();
                    // The check is exact and case-sensitive: only the literal wgs84 skips
                    // conversion, so gcj02, WGS84 or any other value goes through wgs84ToGcj02.
                    if(!coorType.equals("wgs84")){
                        // 转换坐标系
                        Map<String, Double> m = CoordinateUtil.wgs84ToGcj02(location.getLongitude(), location.getLatitude());
                        // Values are turned into strings by concatenation, so a latitude of 39.9
                        // is sent as "39.9". The converted map is read by its lat and lon keys.
                        localJSONObject.put("latitude", "" + m.get("lat"));
                        localJSONObject.put("longitude", "" + m.get("lon"));
                    }else{
                        localJSONObject.put("latitude", "" + location.getLatitude());
                        localJSONObject.put("longitude", "" + location.getLongitude());
                    }
                    // 速度
                    localJSONObject.put("speed", "" + location.getSpeed());
                    // 坐标精确度
                    localJSONObject.put("accuracy", "" + location.getAccuracy());
                    // 海拔
                    localJSONObject.put("altitude", "" + location.getAltitude());
                    // 高度准确度
                    localJSONObject.put("verticalAccuracy", "" + 0);
                    // 水平精度
                    localJSONObject.put("horizontalAccuracy", "" + location.getAccuracy());
                    // 以成功形式返回数据
                    callback.onResult(AbsModule.packageResultData(callbackId, 0, localJSONObject));
                } catch (JSONException e) {
                    // A JSON failure while filling in the fix answers status 1, with the exception
                    // message in errMsg.
                    e.printStackTrace();
                    JSONObject localJSONObject = new JSONObject();
                    try {
                        localJSONObject.put("errMsg", e.getMessage());
                    } catch (JSONException localJSONException) {
                        localJSONException.printStackTrace();
                    }
                    callback.onResult(AbsModule.packageResultData(callbackId, 1, localJSONObject));
                }
            } else {
                // 无法获取定位，以失败形式返回数据
                JSONObject localJSONObject = new JSONObject();
                try {
                    localJSONObject.put("errMsg", "无法获取定位");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onResult(AbsModule.packageResultData(callbackId, 1, localJSONObject));
            }
        } catch (Exception e) {
            // 出现异常，以失败形式返回数据
            JSONObject localJSONObject = new JSONObject();
            try {
                // Any other exception from LocationUtil or the conversion lands here and is
                // reported with a message that points at app permissions.
                localJSONObject.put("errMsg", "无法获取定位, 请检查应用权限");
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
            callback.onResult(AbsModule.packageResultData(callbackId, 1, localJSONObject));
        }

    }

}
