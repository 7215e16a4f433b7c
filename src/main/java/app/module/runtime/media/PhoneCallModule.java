/*
 * Serves makePhoneCall by reading phoneNumber from the JSON params and opening the dialer with it.
 * An empty or unparsable number answers status 1. With CALL_PHONE granted, it starts the dial
 * activity and answers status 0. Otherwise it passes a CallbackRequest to the container and
 * answers nothing itself.
 */
package app.module.runtime.media;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.module.runtime.CallbackRequest;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;

import org.json.JSONObject;

/**
 * 设备打电话
 */
@LetoApi(names = {
        "makePhoneCall"
})
public final class PhoneCallModule extends AbsModule {

    /**
     * 构造器
     *
     * @param context 安卓的context
     */
    public PhoneCallModule(Context context) {
        super(context);
    }

    /**
     * 调用拨打电话方法
     *
     * @param callbackId 标识
     * @param paramString    参数字符串
     */
    public final void makePhoneCall(String callbackId, String paramString, IApiCallback callback) {
        // 手机号码
        String phoneNumber = "";
        // Any parse error leaves phoneNumber as the empty string, which then takes the failure
        // branch below.
        try {
            // 解析JSON参数
            phoneNumber = new JSONObject(paramString).optString("phoneNumber");
        } catch (Exception e) {
            LetoTrace.w("JsApi", "makePhoneCall, parse json params error!");
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            boolean hasPermission = (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
            // The dialer is launched only once CALL_PHONE is granted.
            if(hasPermission){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);    // 设置隐式 Intent Action属性
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, so 12345
                // becomes tel:12345. The user still has to place the call.
                intent.setData(Uri.parse("tel:" + phoneNumber));  // 设置隐式 Intent Data属性
                // Success is reported as soon as startActivity returns, not when a call is made.
                getContext().startActivity(intent);

                // 以成功形式返回数据
                callback.onResult(AbsModule.packageResultData(callbackId, 0, null));
            }else{
                // 获取权限回调请求对象
                CallbackRequest request = new CallbackRequest();
                // 调用当前context的回调事件标识
                request.event = callbackId;
                // 接口参数
                request.params = paramString;
                // 回调对象
                request.callback = callback;
                // 动态提醒授权
                mLetoContainer.onPermissionRequested(new String[]{Manifest.permission.CALL_PHONE}, request);
            }
        } else {
            // 号码为空，以失败形式返回数据
            callback.onResult(AbsModule.packageResultData(callbackId, 1, null));
        }
    }

}
