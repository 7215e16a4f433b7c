/*
 * Source paired with the Pangle loaders; its type string matches BaseTtAdLoader's ad type name,
 * and initConfig ignores its arguments.
 */
package app.ad.source.pangle;

import android.content.Context;

import app.ad.source.AdSource;
import app.config5.AppConfig2;

public class PangleAdSource extends AdSource {

    @Override
    public String getSourceType() {
        return "穿山甲";
    }

    @Override
    public void initConfig(Context context, AppConfig2 appConfig) {
        // pangle has no source config.
    }
}
