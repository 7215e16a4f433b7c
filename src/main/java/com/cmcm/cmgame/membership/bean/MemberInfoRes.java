/*
 * Gson model of the member info answer, with a nested base record.
 */
package com.cmcm.cmgame.membership.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The user's membership: whether VIP, whether a first-time member, level and deadline.
 */
public class MemberInfoRes {

    /**
     * Both flags default to false when their keys are absent.
     */
    @SerializedName("is_vip")
    private boolean vip;

    @SerializedName("is_first")
    private boolean first;

    /**
     * Null when the answer has no base object, so check getBase for null before reading the level
     * or deadline.
     */
    @SerializedName("base")
    private Base base;

    public boolean isVip() {
        return vip;
    }

    public boolean isFirst() {
        return first;
    }

    public Base getBase() {
        return base;
    }

    public static class Base {

        @SerializedName("level")
        private int level;

        /**
         * End of the membership, epoch seconds.
         */
        @SerializedName("deadline")
        private long deadline;

        public int getLevel() {
            return level;
        }

        public long getDeadline() {
            return deadline;
        }
    }
}
