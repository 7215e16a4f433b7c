package com.kymjs.rxvolley.client;

/**
 * Stand-in for RxVolley's HttpCallback: called on the main thread with the body of a 2xx answer
 * or with the failure, then onFinish.
 */
public abstract class HttpCallback {
    public void onPreStart() {
    }

    public void onSuccess(String t) {
    }

    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFinish() {
    }
}
