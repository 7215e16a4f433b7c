/*
 * The host app implements this; GameCoinDialog asks it for coins with a MintageRequest.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

/** The host app's coin minting, used instead of the SDK server's when the coin config says so. */
public interface IMintage {
    void requestMintage(Context context, MintageRequest request);
}
