/*
 * Holds static state shared across the process: a counter and a list of LockScreenActivity
 * instances.
 */
package app.ui;

import com.vallavan.lib.leto.main.LockScreenActivity;

import java.util.ArrayList;
import java.util.List;

public final class LockScreenRegistry {
    public static int count = 0;
    public static final List<LockScreenActivity> activities = new ArrayList<LockScreenActivity>();

    public static final void reset() {}
}
