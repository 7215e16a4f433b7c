/*
 * A failure arrives as a string code plus a message, not as a boolean.
 */
package com.vallavan.lib.leto.listener;

/** The answer of the channel/city black-list check (app.whitelist.WhiteListUtil): in the list or not, or the error. */
public interface IBlackListListener {
    void inBlackList(boolean inBlackList);

    void onFail(String code, String msg);
}
