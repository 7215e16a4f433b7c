/*
 * Plain mutable holder of share text, image URL, link and source.
 */
package app.model;

public final class ShareInfo2 {
    public String title;
    public String subtitle;
    public String description;
    public String imageUrl;
    public String url;
    public String source;
}
