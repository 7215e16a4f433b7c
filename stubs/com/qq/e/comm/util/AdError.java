// Stand-in for the GDT (com.qq.e) ad SDK: AdError, why an ad did not load.
package com.qq.e.comm.util;

public class AdError {
    public static final int NO_CODE_ID = 4001;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noCodeId() {
        return new AdError(NO_CODE_ID, "no ad code id");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
