package com.lordarex.dorvivo.response;

/**
 * One amount on the cash withdrawal screen: money (cents), its label, the videos it asks for and
 * those watched, the seconds until the next video, and the withdrawals left (-1 no limit).
 */
public class WithdrawMoneyItem {
    private Integer money;
    private String desc;
    private Integer videoCount;
    private Integer videoWatchCount;
    private Integer videoLeftSeconds;
    private Integer withdrawLeftCount;

    public Integer getMoney() {
        return money;
    }

    public String getDesc() {
        return desc;
    }

    public int getVideoCount() {
        return videoCount == null ? 0 : videoCount;
    }

    public int getVideoWatchCount() {
        return videoWatchCount == null ? 0 : videoWatchCount;
    }

    public int getVideoLeftSeconds() {
        return videoLeftSeconds == null ? 0 : videoLeftSeconds;
    }

    public int getWithdrawLeftCount() {
        return withdrawLeftCount == null ? 0 : withdrawLeftCount;
    }
}
