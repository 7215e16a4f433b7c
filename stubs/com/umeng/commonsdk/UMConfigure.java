// Stand-in for the umeng analytics SDK (com.umeng): UMConfigure, its init; the stand-in reports nothing.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    /**
     * Ignores all three arguments, where umeng's init starts its SDK with them.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
