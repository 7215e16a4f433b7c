/*
 * Holds one appwall task. AppwallTaskDetailActivity passes it between screens as JSON, keeps the
 * latest copy, and reads awid for every request.
 */
package com.lordarex.appwall.response;

import com.lordarex.apptask.data.AppTask;

import java.util.List;

/** An appwall task (install and try an app) as the appwall host answers it. */
public class MartianAppwallTask {
    private String awid;
    private String title;
    private String desc;
    /**
     * Boxed, so a task without coins keeps null, and the detail screen then shows an empty coins
     * line.
     */
    private Integer coins;
    private String status;
    private int money;
    /**
     * Order matters: the detail screen treats the first subtask that is not COMPLETED as the
     * current one.
     */
    private List<MartianSubTask> subtasks;
    private AppTask app;

    public String getAwid() {
        return awid;
    }

    public void setAwid(String awid) {
        this.awid = awid;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getCoins() {
        return coins;
    }

    public String getStatus() {
        return status;
    }

    public int getMoney() {
        return money;
    }

    public List<MartianSubTask> getSubtasks() {
        return subtasks;
    }

    public AppTask getApp() {
        return app;
    }
}
