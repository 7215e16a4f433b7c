// Stand-in for the pull-to-refresh layout library (lib.pull.layout) that the game center's
// ScrollViewDragGuard answers: the check it asks before a pull starts. Not served; no layout of it is
// in the build, so nothing asks the guard.
package lib.pull.layout.core.api.handler;

import android.view.View;

public interface PullChecker {
    /** Whether a pull may start on the view at the touch point. */
    boolean canPull(View view, float x, float y);
}
