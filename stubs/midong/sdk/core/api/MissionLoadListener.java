// Stand-in for the Midong mission SDK (midong.sdk.core.api): MissionLoadListener, the answer to a mission load.
package midong.sdk.core.api;

import java.util.List;

import midong.sdk.core.api.model.Mission;

public interface MissionLoadListener {
    void onLoaded(List<Mission> missions);

    void onFailed();

    void onEmpty();
}
