/*
 * Shared string and timing constants. STARTUP_PARAMS_URL, unlike the others, is built at class
 * initialization from AppInfo2.getChannelCode(), so it keeps whatever that returned at the time.
 */
package app.config5;

import app.device.AppInfo2;

public class Constants {
    public static final String POSITION_FIXED = "fixed";

    public static final String POSITION_FLOAT = "float";

    /**
     * One second, in milliseconds.
     */
    public static final int TIMEOUT_MS = 1 * 1000;
    public static final String EXT_PAY_TITLE_KEY = "ext_pay_title";
    public static final String EXT_PAY_URL_KEY = "ext_pay_url";
    public static final String H5_PAY_HOST = "https://h5pay.example";
    public static final String H5_PAY_URL_KEY = "h5pay_url";

    // 启动配置信息请求地址
    public static final String STARTUP_PARAMS_URL = AppInfo2.getChannelCode()
            + "/xyx_sdk/config/startup/params";

    public static final String TAB_HOT = "热门推荐";
    public static final String TAB_MORE = "更多好玩";

    public static final String TAB_NEW = "最近上新";
}
