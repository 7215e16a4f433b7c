/*
 * Calls flow both ways: invoke and onPageHandleInvoke take an event name and a params string and
 * answer through IApiCallback, while the notify methods push an event and its data to page web
 * views by id or to the service. The lifecycle is driven through pause, resume, reload with a new
 * package path, and kill. setInterceptor installs a ServiceEventInterceptor, and disableLogEvent
 * takes an event name.
 */
package com.vallavan.lib.leto.interfaces;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import app.callback.ServiceEventInterceptor;
import app.module.runtime.CallbackRequest;

import com.vallavan.lib.leto.config.AppConfig;

/**
 * The mini-game container: runs the game's service and page, dispatches their API calls to the
 * modules and sends the modules' events back to the service.
 */
public interface ILetoContainer {
    ViewGroup getAdContainer();

    AppConfig getAppConfig();

    String getFrameworkVersion();

    Context getLetoContext();

    Rect getMenuButtonBoundingClientRect();

    String getRunningGameId();

    void invoke(String event, String params, IApiCallback callback);

    void killContainer();

    /**
     * Takes an array of web view ids, so one event can reach several pages in one call.
     */
    void notifyPageSubscribeHandler(String event, String data, int[] webViewIds);

    void notifyServiceSubscribeHandler(String event, String data, int webViewId);

    void notifyServiceSubscribeHandler(String event, String data, int webViewId, ValueCallback<String> callback);

    boolean onPageEvent(String event, String data);

    void onPageHandleInvoke(String event, String params, IApiCallback callback);

    void onPermissionRequested(String[] permissions, CallbackRequest request);

    void onServiceReady();

    void pauseContainer();

    void reloadContainer(String appPath);

    void resumeContainer();

    void setInterceptor(ServiceEventInterceptor interceptor);

    void disableLogEvent(String event);
}
