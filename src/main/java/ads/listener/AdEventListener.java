/*
 * Callbacks sent for one ad config's life: exposure, click, close, dismiss, reward-video
 * verification, a loaded task list, per-config and general errors, and all configs failing.
 */
package ads.listener;

import com.app.ads.handler.AdConfig2;
import app.net.result.ErrorResult;

import com.lordarex.apptask.data.AppTaskList;

public interface AdEventListener {
    void onExpose(AdConfig2 config);

    void onError(ErrorResult e);

    void onConfigError(AdConfig2 c, ErrorResult e);

    void onAllFailed();

    void onClose(AdConfig2 c);

    void onClick(AdConfig2 c);

    void onDismiss(AdConfig2 c);

    void onTaskListReady(AdConfig2 c, AppTaskList taskList);

    void onVideoVerify(AdConfig2 config, boolean success);

}
