/*
 * Reports web view load results as a stat event. The constructor is private, so instances come
 * only from the static report and reportDetail. Each of these builds a fresh event, seeds all
 * seven fields with defaults, overwrites the given ones and submits.
 */
package app.stat.event;

import app.device.AppInfo2;
import app.device.NetworkUtil;

public class LoadWebViewEvent extends StatEvent {

    /**
     * Operation codes for callers; the default op set in the constructor is 0, outside this set.
     */
    public static final int OP_1 = 1;
    public static final int OP_2 = 2;
    public static final int OP_3 = 3;
    public static final int OP_4 = 4;
    public static final int OP_5 = 5;

    /**
     * The network type is read here, at construction, so it reflects the moment the report call
     * runs.
     */
    private LoadWebViewEvent() {
        super("gamemoneysdk_load_web_view");
        setOp(0);
        setErrorCode("");
        setNetwork();
        setX5(false);
        setGameName("");
        setUrl("");
        setErrorDetail("");
    }

    /**
     * Leaves error_detail and error_code at their empty defaults.
     */
    public static void report(int op, String gameName, String errorUrl, boolean x5) {
        new LoadWebViewEvent().setOp(op).setGameName(gameName).setUrl(errorUrl).setX5(x5).submit();
    }

    public static void reportDetail(int op, String gameName, String errorUrl, String errorDetail, String errorCode, boolean x5) {
        new LoadWebViewEvent().setOp(op).setGameName(gameName).setUrl(errorUrl).setErrorDetail(errorDetail).setErrorCode(errorCode).setX5(x5).submit();
    }

    private LoadWebViewEvent setOp(int op) {
        putInt("op", op);
        return this;
    }

    /**
     * 网络类型
     */
    private void setNetwork() {
        putByte("network", (byte) NetworkUtil.getNetworkType(AppInfo2.getContext()));
    }

    /**
     * Stored through putBoolean as 1 for true and 0 for false.
     */
    private LoadWebViewEvent setX5(boolean x5) {
        putBoolean("x5", x5);
        return this;
    }

    /**
     * 游戏名
     */
    private LoadWebViewEvent setGameName(String gameName) {
        putString("game_name", gameName);
        return this;
    }

    /**
     * h5链接
     */
    private LoadWebViewEvent setUrl(String url) {
        putString("url", url);
        return this;
    }

    private LoadWebViewEvent setErrorDetail(String errorDetail) {
        putString("error_detail", errorDetail);
        return this;
    }

    private LoadWebViewEvent setErrorCode(String errorCode) {
        putString("error_code", errorCode);
        return this;
    }
}
