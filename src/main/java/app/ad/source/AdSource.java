/*
 * An ad network source that names its type and initialises itself from the app configuration.
 */
package app.ad.source;

import android.content.Context;

import app.config5.AppConfig2;

public abstract class AdSource {

    public abstract String getSourceType();

    public abstract void initConfig(Context context, AppConfig2 appConfig);

}
