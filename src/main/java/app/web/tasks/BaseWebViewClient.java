/*
 * A WebViewClient that keeps the game's AppConfig for its subclasses.
 */
package app.web.tasks;

import android.webkit.WebViewClient;

import com.vallavan.lib.leto.config.AppConfig;

/**
 * Web view client of the game's pages, made for the game's config.
 */
public class BaseWebViewClient extends WebViewClient {
    /**
     * Final and set once, for subclasses to read.
     */
    protected final AppConfig appConfig;

    public BaseWebViewClient(AppConfig appConfig) {
        this.appConfig = appConfig;
    }
}
