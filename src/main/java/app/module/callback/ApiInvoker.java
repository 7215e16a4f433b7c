package app.module.callback;

/**
 * 按事件名调用 API，结果通过 JsonResultCallback 返回
 */
public interface ApiInvoker {
    /**
     * Calls the API registered under event and reports through callback.
     */
    void invoke(String event, String params, JsonResultCallback callback);
}
