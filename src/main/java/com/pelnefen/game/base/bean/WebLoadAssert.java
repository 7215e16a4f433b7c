/*
 * Both values are fixed in the constructor. The name is matched against a request path, and the
 * MIME type is served with the file.
 */
package com.pelnefen.game.base.bean;

/**
 * A web file that the app ships in its assets: a page's request whose path names it is answered
 * from there.
 */
public class WebLoadAssert {
    private final String name;
    private final String mimeType;

    public WebLoadAssert(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }
}
