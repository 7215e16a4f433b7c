/*
 * Holds one step behind read-only getters. AppwallTaskDetailActivity compares status ignoring
 * case: EXECUTABLE means started and ready to finish, and any value other than COMPLETED means not
 * started.
 */
package com.lordarex.appwall.response;

/**
 * One step of an appwall task: what to do, for how many minutes, what it pays and its status
 * (COMPLETED, EXECUTABLE or not started).
 */
public class MartianSubTask {
    private String content;
    private int coins;
    private int money;
    private String status;
    private int userDurationInMins;

    public String getContent() {
        return content;
    }

    public int getCoins() {
        return coins;
    }

    public int getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public int getUserDurationInMins() {
        return userDurationInMins;
    }
}
