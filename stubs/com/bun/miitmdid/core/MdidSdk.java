// Stand-in for the OAID SDK (com.bun): MdidSdk. There is no device id service here, so init answers the
// listener at once with a supplier that reports ids as not supported, and returns a non-zero code.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdk {
    static final int DEVICE_NOT_SUPPORTED = 1;

    private static final IdSupplier NOT_SUPPORTED = new IdSupplier() {
        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public String getOAID() {
            return "";
        }
    };

    public int InitSdk(Context context, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, NOT_SUPPORTED);
        }
        return DEVICE_NOT_SUPPORTED;
    }
}
