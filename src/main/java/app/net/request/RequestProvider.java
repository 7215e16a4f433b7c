/*
 * Builds a request URL from the subclass's base URL, then the parameters' request method, then a
 * question mark and query string when that string is non-empty.
 */
package app.net.request;

import app.util2.StringUtils;

public abstract class RequestProvider {

    public abstract String getBaseUrl ();

    public String getRequestUrl (HttpRequestParams p, String charset) {
        StringBuilder s_builder = new StringBuilder(getBaseUrl());
        // Appended directly with no separator, so any slash between the base URL and the method
        // must already be part of one of them.
        s_builder.append(p.getRequestMethod());
        String s = RequestUtils.toQueryString(p, charset);
        if (!StringUtils.isEmpty(s)) s_builder.append("?").append(s);
        return s_builder.toString();
    }
}
