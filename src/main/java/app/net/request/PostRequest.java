/*
 * Marks a request parameter set as a POST request and adds no behaviour of its own.
 */
package app.net.request;

public abstract class PostRequest extends HttpRequestParams {
    public PostRequest (RequestProvider requestProvider) {
        super(requestProvider);
    }
}
