/*
 * Applies a black-list answer to WebViewFragment on the main thread. A black-listed channel clears
 * gameCenterSupported. Any other channel sets it and calls callRefreshMoreGameBadge. updateButtons
 * runs in both cases.
 */
package app.ui;

import com.vallavan.lib.leto.main.WebViewFragment;
import com.vallavan.lib.leto.trace.LetoTrace;

public final class WebViewFragmentBlackListTask implements Runnable {

    public final WebViewFragmentBlackListListener listener;
    public final boolean inBlackList;

    public WebViewFragmentBlackListTask(WebViewFragmentBlackListListener listener, boolean inBlackList) {
        this.listener = listener;
        this.inBlackList = inBlackList;
    }

    @Override
    public final void run() {
        if (inBlackList) {
            listener.fragment.gameCenterSupported = false;
        } else {
            LetoTrace.d(WebViewFragment.getLogTag(listener.fragment), "the channel not in black list~");
            listener.fragment.gameCenterSupported = true;
            WebViewFragment.callRefreshMoreGameBadge(listener.fragment);
        }

        // Called after the flag is written on either branch, so one call covers both outcomes.
        listener.fragment.updateButtons();
    }
}
