/*
 * Implements every AdEventListener callback as an empty method, so a listener, such as one passed
 * to setUserListener, can override only the events it needs; being abstract, it is used only
 * through subclasses.
 */
package ads.listener;

import com.app.ads.handler.AdConfig2;
import app.net.result.ErrorResult;

import com.lordarex.apptask.data.AppTaskList;

public abstract class AdEventListenerAdapter implements AdEventListener {
    @Override
    public void onExpose(AdConfig2 config) {

    }

    @Override
    public void onError(ErrorResult e) {

    }

    @Override
    public void onConfigError(AdConfig2 c, ErrorResult e) {

    }

    @Override
    public void onAllFailed() {

    }

    @Override
    public void onClose(AdConfig2 c) {

    }

    @Override
    public void onClick(AdConfig2 c) {

    }

    @Override
    public void onDismiss(AdConfig2 c) {

    }


    @Override
    public void onTaskListReady(AdConfig2 c, AppTaskList taskList) {

    }

    @Override
    public void onVideoVerify(AdConfig2 c, boolean complete) {

    }


}
