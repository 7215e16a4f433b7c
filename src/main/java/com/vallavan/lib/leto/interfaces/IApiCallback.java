/*
 * Passed to ILetoContainer.invoke and onPageHandleInvoke to receive the call's result string.
 */
package com.vallavan.lib.leto.interfaces;

/**
 * Receives the packaged JSON answer of one JS API call.
 */
public interface IApiCallback {
    void onResult(String result);
}
