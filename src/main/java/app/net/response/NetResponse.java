/*
 * Holds one HTTP response: its status code, the body text in message, and a timestamp. The code
 * starts at -1, so an instance whose code was never set reports failure.
 */
package app.net.response;

/**
 * 网络响应的包装类型。封装服务器响应的数据，标准http状态码，出现的时间，数据等。
 */
public class NetResponse {
    private static final int NO_CODE = -1;

    private int code = NO_CODE;

    private String message;

    private long time = System.currentTimeMillis();//默认当前系统时间，如果从服务器响应中获取了时间，则会设置服务器响应的时间。

    public int getCode () {
        return code;
    }

    public String getMessage () {
        return message;
    }

    /**
     * @return 服务器返回数据的时间。
     */
    public long getTime () {
        return time;
    }

    public boolean isFailure () {
        return !isSuccess();
    }

    /**
     * Only exactly 200 counts as success, so any other 2xx code such as 204 reports failure.
     */
    public boolean isSuccess () {
        return code == 200;
    }

    public void setCode (int code) {
        this.code = code;
    }

    public void setMessage (String message) {
        this.message = message;
    }

    public void setTime (long time) {
        this.time = time;
    }

    @Override
    public String toString () {
        return "ResponseCode: " + code + "Message:\n" + message;
    }
}
