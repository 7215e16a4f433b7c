package com.vallavan.lib.leto.utils;

import android.content.Context;

import com.vallavan.lib.leto.api.bean.CustomPayParam;
import com.vallavan.lib.leto.main.WebPayActivity;

/** Starts a game's pay request: the pay page of the SDK shows the order and pays it. */
public final class MgcPayUtil {
    private MgcPayUtil() {
    }

    public static void startPay(Context context, String appId, CustomPayParam param) {
        WebPayActivity.start(context, appId, param);
    }
}
