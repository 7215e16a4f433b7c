/*
 * Sign-in result that adds a public success flag to ThirdpartyResult and sets it through
 * setResult.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

import androidx.annotation.Keep;

@Keep
public class SigninResult extends ThirdpartyResult {

    public boolean isSuccess;

    public void setResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

}
