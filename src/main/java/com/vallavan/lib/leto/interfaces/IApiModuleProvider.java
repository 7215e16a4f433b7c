/*
 * installModules receives the manager together with the Context and the game's AppConfig, so
 * modules can be built for that one game run.
 */
package com.vallavan.lib.leto.interfaces;

import android.content.Context;

import com.vallavan.lib.leto.config.AppConfig;

/**
 * Optional extension that adds its API modules to a container's manager.
 */
public interface IApiModuleProvider {
    void installModules(IApiModuleManager manager, Context context, AppConfig appConfig);
}
