package b.l.k.e;

/** What a web page screen opens, handed over as JSON in the intent's INTENT_WEBVIEW_INFO. */
public class WebViewInfoBuilder {
    private String url;
    private String referer;
    private String downloadExtra;
    private boolean canHandleDeepLink = true;
    private boolean fullScreen;
    private int orientation;

    public String getUrl() {
        return url;
    }

    public WebViewInfoBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getReferer() {
        return referer;
    }

    public WebViewInfoBuilder setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    public String getDownloadExtra() {
        return downloadExtra;
    }

    public WebViewInfoBuilder setDownloadExtra(String downloadExtra) {
        this.downloadExtra = downloadExtra;
        return this;
    }

    public boolean isCanHandleDeepLink() {
        return canHandleDeepLink;
    }

    public WebViewInfoBuilder setCanHandleDeepLink(boolean canHandleDeepLink) {
        this.canHandleDeepLink = canHandleDeepLink;
        return this;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public WebViewInfoBuilder setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public int getOrientation() {
        return orientation;
    }

    public WebViewInfoBuilder setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }
}
