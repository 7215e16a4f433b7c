/*
 * Opens MembershipCenterActivity for any URI routed to the vip host, passing page_id and source as
 * int extras named pageId and source.
 */
package app.link.router.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.link.router.UriHandler;

import com.cmcm.cmgame.membership.MembershipCenterActivity;

/**
 * 跳转到游戏盒会员中心界面实现
 *
 */
public class MembershipHandler implements UriHandler {
    @Override
    public void handle(Context context, Uri uri) {
        String valueStr = uri.getQueryParameter("page_id");
        String sourceStr = uri.getQueryParameter("source");
        int pageId = 0;
        int source = 0;
        // Both parses share one try, so a bad page_id skips source. page_id=abc&source=5 gives 0
        // and 0, while page_id=2&source=x gives 2 and 0.
        try {
            if (!TextUtils.isEmpty(valueStr)) {
                pageId = Integer.parseInt(valueStr);
            }
            if (!TextUtils.isEmpty(sourceStr)) {
                source = Integer.parseInt(sourceStr);
            }
        } catch (Exception ignored) {
        }

        Intent intent = new Intent();
        intent.setClass(context, MembershipCenterActivity.class);
        intent.putExtra("pageId", pageId);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public boolean canHandle(Uri uri) {
        return true;
    }
}
