/*
 * Wraps the tasks under apps; the list starts empty, so a task list that is never filled gives an
 * empty list rather than null.
 */
package com.lordarex.apptask.data;

import java.util.ArrayList;
import java.util.List;

/** The tasks of one answer, in order. */
public class AppTaskList {
    private List<AppTask> apps = new ArrayList<>();

    public List<AppTask> getApps() {
        return apps;
    }
}
