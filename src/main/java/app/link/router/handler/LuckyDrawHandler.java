/*
 * Opens LuckyDrawActivity for any URI routed to the lucky_draw host, forwarding the source query
 * parameter as an int extra.
 */
package app.link.router.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.link.router.UriHandler;

import com.cmcm.cmgame.activity.LuckyDrawActivity;

/**
 * 跳转到游戏盒幸运抽奖界面实现
 *
 */
public class LuckyDrawHandler implements UriHandler {
    @Override
    public void handle(Context context, Uri uri) {
        String sourceStr = uri.getQueryParameter("source");
        // Stays 0 when source is missing, empty or not an integer, such as "x" or "1.5".
        int source = 0;
        try {
            if (!TextUtils.isEmpty(sourceStr)) {
                source = Integer.parseInt(sourceStr);
            }
        } catch (Exception ignored) {
        }

        Intent intent = new Intent();
        intent.setClass(context, LuckyDrawActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    /**
     * Accepts every URI, so Router never returns 801 for this host.
     */
    @Override
    public boolean canHandle(Uri uri) {
        return true;
    }
}
