/*
 * Callbacks for a successful result, or for data with an error.
 */
package app.request;

import app.net.result.ErrorResult;

public interface ResultHandler<Data> {
    void onSuccess(final Data data);
    void onResult(final Data data,final ErrorResult error);
}
