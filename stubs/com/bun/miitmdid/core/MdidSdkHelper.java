// Stand-in for the OAID SDK (com.bun): MdidSdkHelper, the SDK's static init (see MdidSdk).
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public final class MdidSdkHelper {
    private MdidSdkHelper() {
    }

    /**
     * The SDK's log switch, logEnabled, is ignored.
     */
    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        return new MdidSdk().InitSdk(context, listener);
    }
}
