/*
 * Wraps one MemberInfoRes in a final field. MemberInfo.sync builds it from the cached state and
 * hands it to the sync listeners.
 */
package app.member;

import com.cmcm.cmgame.membership.bean.MemberInfoRes;

/**
 * A synced membership, as handed to MemberSyncHelper listeners.
 */
public class Member {

    private final MemberInfoRes info;

    public Member(MemberInfoRes info) {
        this.info = info;
    }

    public MemberInfoRes getInfo() {
        return info;
    }
}
