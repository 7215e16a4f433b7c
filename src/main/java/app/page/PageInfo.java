/*
 * Plain mutable holder of a page's path, URL and title.
 */
package app.page;

public final class PageInfo {

    public String path;
    public String url;
    public String title;
}
