/*
 * Manages WebSocket connections for the JS side, keyed by URL so each URL maps to at most one
 * WebSocketChannel. connectSocket replaces any channel already stored for the URL with a new one
 * from the config's adapter. send and close look the channel up by URL, and the inner
 * SocketListener turns channel events into onAppSocket notifications. A channel leaves the map
 * only when a new connect replaces it or its onClosed event arrives; close itself only asks the
 * channel to close.
 */
package app.net.task;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.websocket.WebSocketCloseCodes;

import app.websocket.WebSocketChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = { "connectSocket", "SocketTask_send", "SocketTask_close" })
public final class SocketTaskModule extends AbsModule
{
    // Keyed by the exact URL string passed to connectSocket; send and close must use the same
    // string to find the channel.
    private Map<String, WebSocketChannel> sockets = new HashMap<>();

    // Returns the live map, not a copy, so the listener's removals change the module's state.
    public static Map getSockets(SocketTaskModule module)
    {
        return module.sockets;
    }

    // The four notify helpers all forward to notifyServiceSubscribeHandlerInUi; only the event
    // name passed in differs.
    public static void notifyOpen(SocketTaskModule module, String type, JSONObject data)
    {
        module.notifyServiceSubscribeHandlerInUi(type, data);
    }

    public static void notifyMessage(SocketTaskModule module, String type, JSONObject data)
    {
        module.notifyServiceSubscribeHandlerInUi(type, data);
    }

    public static void notifyClose(SocketTaskModule module, String type, JSONObject data)
    {
        module.notifyServiceSubscribeHandlerInUi(type, data);
    }

    public static void notifyError(SocketTaskModule module, String type, JSONObject data)
    {
        module.notifyServiceSubscribeHandlerInUi(type, data);
    }

    public final class SocketListener implements WebSocketChannel.WebSocketEvents {

        @Override
        public void onOpen(WebSocketChannel channel) {
            JSONObject _response = new JSONObject();
            try {
                _response.put("url", channel.getUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notifyOpen(SocketTaskModule.this, "onAppSocketOpen", _response);
        }

        @Override
        public void onMessage(WebSocketChannel channel, String msg, boolean isBinaryMsg) {
            JSONObject _response = new JSONObject();
            try {
                _response.put("url", channel.getUrl());
                _response.put("data", msg);
                // The base64 flag tells the JS side whether data carries a binary frame, as the
                // channel reports it.
                _response.put("base64", isBinaryMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notifyMessage(SocketTaskModule.this, "onAppSocketMessage", _response);
        }

        @Override
        public void onClosed(WebSocketChannel channel, int code, String reason) {
            JSONObject _response = new JSONObject();
            try {
                _response.put("url", channel.getUrl());
                _response.put("code", code);
                _response.put("reason", reason);
                // Reported as clean for every close, whatever the code.
                _response.put("wasClean", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Removal is by URL alone, so a close event reaching this listener after a newer
            // channel was stored for that URL would drop the newer one.
            getSockets(SocketTaskModule.this).remove(channel.getUrl());
            notifyClose(SocketTaskModule.this, "onAppSocketClose", _response);
        }


        @Override
        public void onFailure(WebSocketChannel channel, String exception) {
            JSONObject _response = new JSONObject();
            try {
                _response.put("url", channel.getUrl());
                _response.put("data", exception);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            notifyError(SocketTaskModule.this, "onAppSocketError", _response);
        }

    }


    private AppConfig config;

    public SocketTaskModule(Context context, AppConfig config)
    {
        super(context);
        this.config = config;
    }

    public final void connectSocket(String jsonObject, String params, IApiCallback callback)
    {
        try
        {
            JSONObject jsonParams = new JSONObject(params);
            // getString throws when url is missing, which ends in status 1 instead of a
            // connection.
            String url = jsonParams.getString("url");
            boolean tcpNoDelay = jsonParams.optBoolean("tcpNoDelay", false);
            JSONArray protocols = jsonParams.optJSONArray("protocols");
            String protocol = null;
            if (protocols != null && protocols.length() > 0) {
                List<String> _protocols = new ArrayList<String>();
                for (int i = 0; i < protocols.length(); i++) {
                    _protocols.add(protocols.optString(i));
                }
                String[] _protocolArray =  new String[_protocols.size()];
                _protocols.toArray(_protocolArray);
                // Several protocols go into one header value, e.g. ["chat","v2"] becomes "chat,
                // v2".
                protocol = TextUtils.join(", ", _protocolArray);
            }
            JSONObject header = jsonParams.optJSONObject("header");
            WebSocketChannel old = sockets.get(url);
            if (old != null) {
                old.clearListener();
                old.close(WebSocketCloseCodes.CLOSE_GOING_AWAY.getCode(), WebSocketCloseCodes.CLOSE_GOING_AWAY.name());
            }
            sockets.remove(url);
            // If the config has no adapter, nothing is stored or connected, yet the caller still
            // gets status 0.
            WebSocketChannel wx = config.getWXWebSocketAdapter();
            if (wx != null) {
                sockets.put(url, wx);
                wx.connect(url, protocol, header, new SocketListener());
            }
            callback.onResult(packageResultData(jsonObject, 0, null));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(packageResultData(jsonObject, 1, null));
        }
    }

    public final void send(String jsonObject, String params, IApiCallback callback)
    {
        try {
            JSONObject jsonParams = new JSONObject(params);
            // optString gives "" for a missing url, so no channel is found and the message is
            // dropped, still with status 0.
            String url = jsonParams.optString("url");
            String msg = jsonParams.optString("data");
            boolean isBinaryMsg = jsonParams.optBoolean("base64",false);
            WebSocketChannel socketConnection = sockets.get(url);
            if (isBinaryMsg) {
                // Base64 input that fails to decode throws, and the Throwable handler below
                // answers status 1.
                byte[] byteData = Base64.decode(msg, Base64.DEFAULT);
                if (socketConnection != null) {
                    socketConnection.sendBytes(byteData);
                }
            } else {
                if (socketConnection != null) {
                    socketConnection.send(msg);
                }
            }
            callback.onResult(packageResultData(jsonObject, 0, null));
        } catch (Throwable e) {
            e.printStackTrace();
            callback.onResult(packageResultData(jsonObject, 1, null));
        }
    }

    public final void close(String jsonObject, String params, IApiCallback callback)
    {
        try {
            JSONObject jsonParams = new JSONObject(params);
            String url = jsonParams.getString("url");
            // Missing code and reason default to the normal-closure code and that constant's enum
            // name.
            int code = jsonParams.optInt("code", WebSocketCloseCodes.CLOSE_NORMAL.getCode());
            String reason = jsonParams.optString("reason", WebSocketCloseCodes.CLOSE_NORMAL.name());
            WebSocketChannel socketConnection = sockets.get(url);
            if (socketConnection != null) {
                // The map entry stays here; only onClosed or a new connect removes it.
                socketConnection.close(code, reason);
            }
            callback.onResult(packageResultData(jsonObject, 0, null));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(packageResultData(jsonObject, 1, null));
        }
    }

}
