/*
 * Answers a finish call. AppwallTaskDetailActivity shows its coins as a bonus and redraws from
 * appwallTasks only when that is not null.
 */
package com.lordarex.appwall.response;

/**
 * The server's answer to finishing the current subtask: the coins it paid and the appwall task as
 * it stands afterwards.
 */
public class MartianFinishSubTask {
    private int coins;
    private MartianAppwallTask appwallTasks;

    public int getCoins() {
        return coins;
    }

    public MartianAppwallTask getAppwallTasks() {
        return appwallTasks;
    }
}
