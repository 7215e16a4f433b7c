/*
 * A static holder for the last MemberInfoRes. The volatile field lets a value set on one thread be
 * seen by readers on other threads. clearMembers sets it back to null.
 */
package app.member;

import com.cmcm.cmgame.membership.bean.MemberInfoRes;

/**
 * The membership last loaded for the signed-in user; cleared when the account changes.
 */
public class MemberCallback {

    private static volatile MemberInfoRes cachedMemberInfo;

    public static MemberInfoRes getCachedMemberInfo() {
        return cachedMemberInfo;
    }

    public static void setCachedMemberInfo(MemberInfoRes memberInfo) {
        cachedMemberInfo = memberInfo;
    }

    public static void clearMembers() {
        cachedMemberInfo = null;
    }
}
