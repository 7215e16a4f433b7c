package app.ad.source;

import android.content.Context;

import app.game.sdk.config.AppConfig;

/**
 * Base for an ad source: a type name plus a per-source config hook.
 */
public abstract class AdSource {

    public abstract String getSourceType();

    public abstract void initConfig(Context context, AppConfig appConfig);

}
