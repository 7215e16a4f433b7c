/*
 * Callbacks for received data, result errors and loading-state changes.
 */
package app.request;

import app.net.result.ErrorResult;

public interface DataListener<Data> {
    boolean onPreDataRecieved(Data data);
    void onDataReceived(Data data);
    void onResultError(ErrorResult result);
    void onLoading(boolean isLoading);
}
