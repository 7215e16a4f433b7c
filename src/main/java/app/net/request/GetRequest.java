/*
 * Marks a request parameter set as a GET request and adds no behaviour of its own.
 */
package app.net.request;

public abstract class GetRequest extends HttpRequestParams {
    public GetRequest (RequestProvider requestProvider) {
        super(requestProvider);
    }
}
