/*
 * Base parser: for a failed HTTP response it returns an ErrorResult carrying the response time;
 * otherwise it parses the body with the subclass's parse and stamps the result with the response
 * time.
 */
package app.net.result;

import app.net.response.NetResponse;

/**
 * 解析服务器的元素
 */
public abstract class ResponseParser {

    public TimedResult parseResponse (NetResponse resp) {
        if (resp.isFailure())
            return new ErrorResult(resp.getTime(), resp.getCode(), resp.getMessage());

        TimedResult result = parse(resp.getMessage());
        // Replaces the parse-time stamp with the response's time; parse must not return null here.
        result.setTime(resp.getTime());
        return result;
    }

    /**
     * 将响应的文本解析为针对特定类型的结果对象。结果对象可能是一个指定类型数据的包装，
     * 也可能是返回给指定错误的包装。
     *
     * @param text 从服务器返回的数据文本，是NetResponse中的文本。
     * @return 所需类型数据的结果包装。
     */
    public abstract TimedResult parse (String text);
}
