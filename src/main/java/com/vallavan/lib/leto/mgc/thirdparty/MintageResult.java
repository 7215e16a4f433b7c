/*
 * Two immutable values, an error code and a coin count, set once in the constructor and read
 * through getters.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

/** The host app's answer to a mintage: 0 = minted, and the coins it minted. */
public class MintageResult {
    private final int errCode;
    private final int coin;

    public MintageResult(int errCode, int coin) {
        this.errCode = errCode;
        this.coin = coin;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getCoin() {
        return coin;
    }
}
