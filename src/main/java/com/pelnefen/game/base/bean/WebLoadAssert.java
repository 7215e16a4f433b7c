package com.pelnefen.game.base.bean;

/** A file of the app's assets that a web page loads by name, with its MIME type. */
public class WebLoadAssert {
    private String name;
    private String mimeType;

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }
}
