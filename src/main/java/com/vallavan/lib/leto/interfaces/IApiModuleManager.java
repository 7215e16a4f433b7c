/*
 * IApiModuleProvider.installModules adds its modules to the container through add.
 */
package com.vallavan.lib.leto.interfaces;

import com.vallavan.lib.leto.api.AbsModule;

/**
 * Registry that API modules are added to.
 */
public interface IApiModuleManager {
    void add(AbsModule module);
}
