/*
 * Read-only: the fields have no setters and are filled only by deserializing the downloaded list.
 * version tells one copy of the list from another, blacktime turns the button off everywhere for
 * the listed days and hours, and blacklist turns it off per channel for the listed cities.
 */
package com.pelnefen.game.base.bean;

import java.util.List;

/**
 * The SDK's black list of the "more games" button: its version, the week days and hours when it
 * is off everywhere, and per channel the cities where it is off.
 */
public class WhiteListBean {
    private String version;
    private BlacktimeBean blacktime;
    private List<BlacklistBean> blacklist;

    public String getVersion() {
        return version;
    }

    public BlacktimeBean getBlacktime() {
        return blacktime;
    }

    public List<BlacklistBean> getBlacklist() {
        return blacklist;
    }

    /** Week days 1 (Monday) to 7, and the start and end time "HH:mm". */
    public static class BlacktimeBean {
        private List<Integer> week;
        private String starttime;
        private String endtime;

        public List<Integer> getWeek() {
            return week;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }
    }

    /**
     * One channel's entry; a list with no cities leaves area null or empty, depending on the
     * source.
     */
    public static class BlacklistBean {
        private String channel;
        private List<String> area;

        public String getChannel() {
            return channel;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
