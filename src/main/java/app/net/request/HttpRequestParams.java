/*
 * A params base that turns itself into a URL or a body. The provider supplies the base URL and the
 * full GET URL, getRequestMethod supplies the path, and RequestUtils builds the post content.
 * enableCookie defaults to false for subclasses to override.
 */
package app.net.request;

/**
 * Base of every params class: the provider gives the base URL, the subclass the method path, and
 * the @ParamName fields of the whole class chain are the parameters.
 */
public abstract class HttpRequestParams {
    private final RequestProvider requestProvider;

    public HttpRequestParams (RequestProvider requestProvider) {
        this.requestProvider = requestProvider;
    }

    public abstract String getRequestMethod ();

    public String toHttpUrl () {
        return toHttpUrl("UTF-8");
    }

    /**
     * A GET carries its parameters in the query; a POST sends them as its body instead.
     */
    public String toHttpUrl (String charset) {
        // A PostRequest's URL is the base plus the path only: base "b/" and path "m" give "b/m".
        // The parameters are left for toPostContent.
        if (this instanceof PostRequest) {
            return requestProvider.getBaseUrl() + getRequestMethod();
        }
        return requestProvider.getRequestUrl(this, charset);
    }

    public String toPostContent (String charset) {
        return RequestUtils.toPostContent(this, charset);
    }

    public boolean enableCookie () {
        return false;
    }
}
