/*
 * Reports a fixed source type and copies the app id out of the config when initConfig runs;
 * getAppId returns null until then.
 */
package com.talrario.gdtfit.source;

import android.content.Context;

import app.ad.source.AdSource;
import app.config5.AppConfig2;

/**
 * The GDT ("优量汇") ad source: keeps the GDT app id of the game SDK's config for its loaders.
 */
public class GdtSource extends AdSource {
    private String appId;

    @Override
    public String getSourceType() {
        return "优量汇";
    }

    @Override
    public void initConfig(Context context, AppConfig2 appConfig) {
        appId = appConfig.getGdtInfo().getAppId();
    }

    public String getAppId() {
        return appId;
    }
}
