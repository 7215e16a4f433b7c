/*
 * Exposes two methods to game page JavaScript: a VIP check against the cached member info, and a
 * call that opens the membership centre from the game activity.
 */
package com.cmcm.cmgame.membership;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import app.member.MemberCallback;

import com.cmcm.cmgame.activity.BaseH5GameActivity;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;

/**
 * The "GameVipJS" bridge of a game screen: the user's membership and the membership centre.
 */
public class MembershipGameJsForGame {

    private final BaseH5GameActivity activity;

    public MembershipGameJsForGame(BaseH5GameActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public boolean isVip() {
        MemberInfoRes res = MemberCallback.getCachedMemberInfo();
        // False when nothing is cached yet; no request is made here.
        return res != null && res.isVip();
    }

    @JavascriptInterface
    public void openMemberCenter() {
        activity.startActivity(new Intent(activity, MembershipCenterActivity.class));
    }
}
