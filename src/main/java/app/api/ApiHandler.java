package app.api;

import app.module.callback.JsonResultCallback;

/**
 * <p/>
 * 小游戏API处理接口
 **/
public interface ApiHandler {

    /**
     * 调用API
     *
     * @param event          API名称
     * @param paramsJson        API参数
     * @param resultCallback 回调函数
     */
    void invoke(String event, String paramsJson, JsonResultCallback resultCallback);

}
