/*
 * A plain holder of four public strings with no logic; every field stays null until it is
 * assigned.
 */
package com.lordarex.dorvivo.data;

/**
 * What a page or the app shares: title, text, image and link (the JSON keys of a page's share).
 */
public class ShareInfo {
    public String title;
    public String description;
    public String imageUrl;
    public String url;
}
