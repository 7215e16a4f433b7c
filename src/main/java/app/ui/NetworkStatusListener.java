/*
 * Forwards network state changes to the page of a LetoActivity as an onAppNetworkStatusChange
 * event through its JS bridge; changes are dropped while the bridge is null.
 */
package app.ui;

import android.net.NetworkInfo;

import com.vallavan.lib.leto.main.LetoActivity;

import app.launcher.NetworkChangeEvent;
import app.launcher.NetworkChangeListener;
import sdk.game.base.process.util.NetworkUtil;

public final class NetworkStatusListener implements NetworkChangeListener {
    public final LetoActivity activity;

    public NetworkStatusListener(LetoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNetworkChanged(NetworkChangeEvent event) {
        if (LetoActivity.getJsBridge(activity) != null) {
            // Only CONNECTED counts, so CONNECTING or DISCONNECTED send false. E.g. a connected
            // network whose type string is T sends {"isConnected": true, "networkType": "T"}.
            boolean isConnected = event.getState() == NetworkInfo.State.CONNECTED;
            String networkType = NetworkUtil.getNetworkType(activity);
            LetoActivity.getJsBridge(activity).dispatchEvent("onAppNetworkStatusChange",
                    String.format("{\"isConnected\": %s, \"networkType\": \"%s\"}",
                            isConnected ? "true" : "false",
                            networkType), 0);
        }
    }
}
