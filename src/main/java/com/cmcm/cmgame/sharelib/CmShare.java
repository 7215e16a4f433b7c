/*
 * Builds a share through chained setters; to() then looks the game up in GameInfoCache, appends
 * the extra parameters to its H5 url and sends the page. WeChat friends and moments go through the
 * WeChat open SDK with the id from CmGameShareConstant. Any other medium needs an Activity, found
 * by unwrapping the context, and goes through QQAPIInstance. A game without an H5 url is only
 * logged, and nothing is sent.
 */
package com.cmcm.cmgame.sharelib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import app.config5.GameInfoCache;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.lordarex.libqq.QQAPIInstance;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * Shares a game's web page (its H5 url with the share's parameters): to WeChat friends or moments
 * with the share module's WeChat id, to QQ or Qzone through the app's QQ entry.
 */
public class CmShare {
    private static final String TAG = "CmShare";

    public enum SHARE_TYPE { SEND_WEB }

    public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, QZONE }

    private Context context;
    private int action;
    private String gameId;
    private String extParam;
    private SHARE_TYPE type;
    private SHARE_MEDIA media;

    public CmShare with(Context context) {
        this.context = context;
        return this;
    }

    public CmShare action(int action) {
        this.action = action;
        return this;
    }

    public CmShare gameId(String gameId) {
        this.gameId = gameId;
        return this;
    }

    public CmShare extParam(String extParam) {
        this.extParam = extParam;
        return this;
    }

    public CmShare type(SHARE_TYPE type) {
        this.type = type;
        return this;
    }

    public CmShare media(SHARE_MEDIA media) {
        this.media = media;
        return this;
    }

    /**
     * Returns after a debug log when the game, its H5 entry or its url is missing, and no callback
     * hears of it.
     */
    public void to() {
        GameInfo game = GameInfoCache.getGameInfo(gameId);
        if (game == null || game.getH5Game() == null || game.getH5Game().getH5_game_url() == null) {
            Log.d(TAG, "no page to share for game " + gameId);
            return;
        }
        String url = game.getH5Game().getH5_game_url();
        if (extParam != null && !extParam.isEmpty()) {
            // Joins with & when the url already has a query, else with ?; for example g.html?a=1
            // plus s=2 gives g.html?a=1&s=2, and g.html plus s=2 gives g.html?s=2.
            url += (url.contains("?") ? "&" : "?") + extParam;
        }
        if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = url;
            WXMediaMessage message = new WXMediaMessage(page);
            message.title = game.getName();
            message.description = game.getSlogan();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag carries the current milliseconds, so each request gets its own
            // tag.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            // WEIXIN posts to a chat session; WEIXIN_CIRCLE posts to the timeline.
            req.scene = media == SHARE_MEDIA.WEIXIN ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            WXAPIFactory.createWXAPI(context, CmGameShareConstant.getWXShareId(), true).sendReq(req);
            return;
        }
        // QQ and Qzone need an Activity; when the context chain holds none, the share is dropped
        // without a message.
        Activity activity = activityOf(context);
        if (activity == null) {
            return;
        }
        QQAPIInstance.QQShareReceiver receiver = new QQAPIInstance.QQShareReceiver() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onShareError(int errcode, String errorMsg) {
                Log.d(TAG, "qq share: " + errorMsg);
            }

            @Override
            public void onShareSuccessed(String successMsg) {
                Log.d(TAG, "qq share: " + successMsg);
            }
        };
        // Any media other than QQ reaches the Qzone branch, null media included, because the
        // WeChat check above did not take it.
        if (media == SHARE_MEDIA.QQ) {
            QQAPIInstance.getInstance().startQQShare(activity, game.getName(), game.getSlogan(), url, game.getIconUrl(), receiver);
        } else {
            // Qzone takes a list of images, which here holds only the game's icon url.
            ArrayList<String> images = new ArrayList<>();
            images.add(game.getIconUrl());
            QQAPIInstance.getInstance().startQzoneShare(activity, game.getName(), game.getSlogan(), url, images, receiver);
        }
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears; a chain that
     * ends in a context that is not an Activity yields null.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
