/*
 * The host app implements this; it receives a WithdrawRequest carrying the user id.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

/** The host app's withdrawal, used instead of the SDK's when the coin config says so. */
public interface IWithdraw {
    void requestWithdraw(Context context, WithdrawRequest request);
}
