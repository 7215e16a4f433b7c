/*
 * Pushes the cached membership out. sync reads MemberCallback's cached value and stops if it or
 * its base is null. Otherwise it first notifies the member callbacks through AppInfo2 with vip,
 * first, level and deadline, then the MemberSyncHelper listeners.
 */
package app.member;

import app.device.AppInfo2;

import com.cmcm.cmgame.membership.bean.MemberInfoRes;

/**
 * Membership of the signed-in user: sync hands the cached state to the member callbacks and the
 * sync listeners.
 */
public class MemberInfo {

    public void sync() {
        MemberInfoRes res = MemberCallback.getCachedMemberInfo();
        if (res == null || res.getBase() == null) {
            return;
        }
        AppInfo2.notifyMemberCallbacks(res.isVip(), res.isFirst(), res.getBase().getLevel(), res.getBase().getDeadline());
        MemberSyncHelper.notifySynced(new Member(res));
    }
}
