/*
 * Each method matches one call the page may make on its bridge; MgcJsBridge posts every call to
 * the main thread before invoking it here, so implementations run on that thread and may touch
 * views.
 */
package com.vallavan.lib.leto.api.payment;

/**
 * What an H5 game page asks of its host through the "mgc" bridge; the host answers the page by
 * calling its JS functions (syncFavoritesList, syncRecentList, checkUserNotify ...).
 */
public interface IMgcListener {
    void addFavorites(String appId);

    void cancelFavorites(String appId);

    void getFavoritesList();

    void getRecentList();

    void checkUser();

    void syncUserInfo();

    void downloadApk(String url);

    void startGame(String appId);

    void verificationUser();

    void getCode();

    void paySuccess(String payChannel, String orderId, float amount);

    void payFail(int channelId, float price, String errMsg);
}
