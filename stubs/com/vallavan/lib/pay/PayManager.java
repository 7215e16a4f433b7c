package com.vallavan.lib.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.vallavan.lib.leto.api.bean.PayResultBean;
import com.vallavan.lib.leto.api.payment.IPayListener;

/**
 * Stand-in for the mini-game SDK's optional pay module (a billing service, reached by reflection through
 * app.launcher.ModuleBridge). No payment is made: every pay request answers unpaid.
 */
public final class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
    }

    /** Answers whether the amount was paid: never. */
    public boolean startPay(Activity activity, IPayListener listener, float money, PayResultBean result) {
        Log.d("PayManager", "pay " + money + ": unpaid");
        return false;
    }
}
