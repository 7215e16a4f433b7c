/*
 * A source whose type is "empty" and whose initConfig ignores both the context and the
 * configuration.
 */
package app.ad.source;

import android.content.Context;

import app.config5.AppConfig2;

public class EmptyAdSource extends AdSource {

    @Override
    public String getSourceType() {
        return "empty";
    }

    @Override
    public void initConfig(Context context, AppConfig2 appConfig) {
        // do nothing.
    }
}
