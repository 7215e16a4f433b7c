/*
 * Passed to ApiInvoker.invoke so the invoked side can report back through deliver.
 */
package app.module.callback;

import org.json.JSONObject;

/**
 * 结果回调：返回码与 JSON 数据
 */
public interface JsonResultCallback {

    void deliver(int code, JSONObject data);
}
