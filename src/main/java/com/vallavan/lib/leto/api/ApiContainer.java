package com.vallavan.lib.leto.api;

import android.app.Activity;

import app.module.runtime.ContainerResultCallback;
import app.module.runtime.ModuleDispatcher;

import com.vallavan.lib.leto.config.AppConfig;

/**
 * Runs the API modules outside a game page: a call goes to the modules and its answer is dropped.
 */
public class ApiContainer {
    private final ModuleDispatcher dispatcher;

    public ApiContainer(Activity activity, AppConfig appConfig) {
        dispatcher = new ModuleDispatcher(activity, appConfig);
    }

    public void invoke(String event, String params, String callbackId) {
        dispatcher.dispatchInvoke(event, params, new ContainerResultCallback(this, event, callbackId));
    }

    public void destroy() {
        dispatcher.destroy();
    }
}
