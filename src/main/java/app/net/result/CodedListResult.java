/*
 * List result that also carries a status code, a message, and the code that means success.
 * isFailed compares the two, so whoever fills the result must set both. The no-argument and
 * code-and-message constructors leave the list null.
 */
package app.net.result;

import java.util.List;

public class CodedListResult<T> extends DataResult<List<T>> {
    private int code;
    private String message;
    private int successCode;

    public int getCode () {
        return code;
    }

    public String getMessage () {
        return message;
    }

    /**
     * Drops the list, and the new error is timestamped now, not with this result's time.
     */
    public ErrorResult toErrorResult () {
        return new ErrorResult(code, message);
    }

    public List<T> getList () {
        return getData();
    }

    public T getFirst () {
        // Returns null both for a null list and for an empty one.
        return (getData() == null || getData().isEmpty()) ? null : getData().get(0);
    }

    public int getSuccessCode () {
        return successCode;
    }

    public boolean isFailed () {
        // Both codes default to 0, so a result with neither set counts as success.
        return code != successCode;
    }

    public void setCode (int code) {
        this.code = code;
    }

    public void setMessage (String message) {
        this.message = message;
    }

    public void setSuccessCode (int successCode) {
        this.successCode = successCode;
    }

    public CodedListResult (final List<T> list) {
        super(list);
    }

    public CodedListResult () { }

    public CodedListResult (int code, String message) {
        this.code = code;
        this.message = message;
    }
}
