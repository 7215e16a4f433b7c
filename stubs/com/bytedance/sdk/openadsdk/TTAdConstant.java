// Stand-in for the Pangle (bytedance openadsdk) ad SDK: TTAdConstant.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int IMAGE_MODE_LARGE_IMG = 3;

    private TTAdConstant() {
    }
}
