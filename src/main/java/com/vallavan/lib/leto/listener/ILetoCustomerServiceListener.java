/*
 * onCall takes no arguments, so the host decides how to reach its service.
 */
package com.vallavan.lib.leto.listener;

/** The host app's customer service, called from the withdraw screen. */
public interface ILetoCustomerServiceListener {
    void onCall();
}
