/*
 * Reports an H5 page error as a stat event; the static report creates a fresh instance per call,
 * stamps time and network type, adds url, code and message, and submits.
 */
package app.stat.event;

import app.device.AppInfo2;
import app.device.NetworkUtil;

public class ErrorReporter extends StatEvent {

    public static void report(String url, int errcode, String errmsg) {
        new ErrorReporter().setUptime().setNetwork().setUrl(url).setErrcode(errcode).setErrmsg(errmsg).submit();
    }

    public ErrorReporter() {
        super("gamemoneysdk_sdk_business_h5game_errmsg");
    }

    /**
     * 错误信息
     */
    public ErrorReporter setErrmsg(String errmsg) {
        putString("errmsg", errmsg);
        return this;
    }

    /**
     * 页面链接
     */
    public ErrorReporter setUrl(String url) {
        putString("url", url);
        return this;
    }

    /**
     * 错误代码
     */
    public ErrorReporter setErrcode(int errcode) {
        putInt("errcode", errcode);
        return this;
    }

    /**
     * 网络类型
     */
    public ErrorReporter setNetwork() {
        // The network type code is narrowed to byte before storing, so only its low 8 bits are
        // kept.
        putByte("network", (byte) NetworkUtil.getNetworkType(AppInfo2.getContext()));
        return this;
    }

    /**
     * 上报时间戳
     */
    public ErrorReporter setUptime() {
        // Whole seconds since the epoch, truncated: 1700000000999 ms becomes 1700000000.
        putLong("uptime2", System.currentTimeMillis() / 1000);
        return this;
    }
}
