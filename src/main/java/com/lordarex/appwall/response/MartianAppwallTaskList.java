/*
 * Wraps the tasks under appwallTasks; the list stays null unless filled.
 */
package com.lordarex.appwall.response;

import java.util.List;

/**
 * One page of appwall tasks.
 */
public class MartianAppwallTaskList {
    private List<MartianAppwallTask> appwallTasks;

    public List<MartianAppwallTask> getAppwallTasks() {
        return appwallTasks;
    }
}
