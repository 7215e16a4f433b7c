/*
 * Mutable holder filled by chained setters, each of which stores one value and returns the same
 * builder; the getters read the values back.
 */
package modules.core.common.webview;

/**
 * What a web view screen opens: the url, its referer, orientation and full-screen mode, whether
 * the page may open deep links, and what a download it starts carries along. Screens hand it on
 * as JSON.
 */
public class WebViewInfoBuilder {
    private String url;
    private String referer;
    /**
     * Stored as given, with no range check; it stays 0 until set.
     */
    private int orientation;
    private boolean fullScreen;
    private boolean canHandleDeepLink;
    private String downloadExtra;

    /**
     * Setters may be called in any order or more than once, and the last value wins. Fields never
     * set keep Java defaults: null, 0 or false.
     */
    public WebViewInfoBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public WebViewInfoBuilder setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    public WebViewInfoBuilder setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public WebViewInfoBuilder setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public WebViewInfoBuilder setCanHandleDeepLink(boolean canHandleDeepLink) {
        this.canHandleDeepLink = canHandleDeepLink;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getReferer() {
        return referer;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public String getDownloadExtra() {
        return downloadExtra;
    }
}
