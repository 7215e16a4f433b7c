/*
 * Failure result holding a numeric code and a message, timestamped either explicitly or at
 * creation. The constants mark parse failures and mismatched success values set by the parsers.
 * Other codes also appear here, such as an HTTP status or -1.
 */
package app.net.result;

public class ErrorResult extends TimedResult {
    public static final int ERROR_PARSE = 1000;
    public static final int ERROR_MISMATCH = 100001;
    public static final int ERROR_OTHER = -100002;

    private int code;
    private String message;

    public ErrorResult (final long time, final int code, final String message) {
        super(time);
        this.code = code;
        this.message = message;
    }

    public ErrorResult (final int code, final String message) {
        this(System.currentTimeMillis(), code, message);
    }

    public int getCode () {
        return code;
    }

    public String getMessage () {
        return message;
    }

    public void setCode (int code) {
        this.code = code;
    }

    public void setMessage (String message) {
        this.message = message;
    }

    @Override
    public String toString () {
        return "Error (" + code + "): " + message;
    }
}
