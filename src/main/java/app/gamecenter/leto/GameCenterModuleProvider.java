/*
 * Plugs the game center into the Leto API module system. During installation it adds one
 * GameCenterModule, built with the given context.
 */
package app.gamecenter.leto;

import android.content.Context;

import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiModuleManager;
import com.vallavan.lib.leto.interfaces.IApiModuleProvider;

public class GameCenterModuleProvider implements IApiModuleProvider {
    @Override
    public void installModules(IApiModuleManager manager, Context context, AppConfig letoConfig) {
        manager.add(new GameCenterModule(context));
    }
}
