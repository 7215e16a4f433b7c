/*
 * A listener contract: onUpdate carries four membership values as separate arguments, and
 * shouldRemove is the callback's own answer.
 */
package app.member;

/**
 * Told of the membership state; a callback that answers shouldRemove is dropped after the update.
 */
public interface MemberCallback2 {

    void onUpdate(boolean vip, boolean first, int level, long deadline);

    boolean shouldRemove();
}
