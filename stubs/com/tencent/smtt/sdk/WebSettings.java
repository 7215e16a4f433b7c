// Stand-in for the X5 web view SDK (com.tencent.smtt), backed by android.webkit: WebSettings, which passes each
// setting to the system web view's settings (the app cache and render priority have no system counterpart).
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;

    public enum RenderPriority {
        NORMAL, HIGH, LOW
    }

    private final android.webkit.WebSettings system;

    WebSettings(android.webkit.WebSettings system) {
        this.system = system;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        system.setJavaScriptEnabled(enabled);
    }

    public void setLoadsImagesAutomatically(boolean load) {
        system.setLoadsImagesAutomatically(load);
    }

    public void setSupportMultipleWindows(boolean support) {
        system.setSupportMultipleWindows(support);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean can) {
        system.setJavaScriptCanOpenWindowsAutomatically(can);
    }

    public void setUseWideViewPort(boolean use) {
        system.setUseWideViewPort(use);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        system.setLoadWithOverviewMode(overview);
    }

    public void setSaveFormData(boolean save) {
        system.setSaveFormData(save);
    }

    public void setAllowFileAccess(boolean allow) {
        system.setAllowFileAccess(allow);
    }

    public void setAllowFileAccessFromFileURLs(boolean allow) {
        system.setAllowFileAccessFromFileURLs(allow);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        system.setAllowUniversalAccessFromFileURLs(allow);
    }

    public void setDefaultTextEncodingName(String encoding) {
        system.setDefaultTextEncodingName(encoding);
    }

    public void setSupportZoom(boolean support) {
        system.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        system.setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        system.setDisplayZoomControls(enabled);
    }

    /**
     * Empty body: this stub drops the flag, unlike X5's WebSettings, which passes the app cache
     * setting on to its web view.
     */
    public void setAppCacheEnabled(boolean enabled) {
    }

    /**
     * This stub ignores the path too, where X5's WebSettings passes it on.
     */
    public void setAppCachePath(String path) {
    }

    public void setDatabaseEnabled(boolean enabled) {
        system.setDatabaseEnabled(enabled);
    }

    public void setDatabasePath(String path) {
        system.setDatabasePath(path);
    }

    public void setDomStorageEnabled(boolean enabled) {
        system.setDomStorageEnabled(enabled);
    }

    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        system.setMediaPlaybackRequiresUserGesture(require);
    }

    public void setMixedContentMode(int mode) {
        system.setMixedContentMode(mode);
    }

    public void setBlockNetworkImage(boolean block) {
        system.setBlockNetworkImage(block);
    }

    public void setRenderPriority(RenderPriority priority) {
    }

    public void setCacheMode(int mode) {
        system.setCacheMode(mode);
    }
}
