/*
 * Data result that also carries an ErrorResult next to its data; the error is fixed when the
 * object is built.
 */
package app.net.result;

public class ErrorDataResult<Data> extends DataResult<Data> {
    private ErrorResult error;

    public ErrorDataResult (final Data data, final ErrorResult error) {
        super(data);
        this.error = error;
    }

    public ErrorResult getError () {
        return error;
    }
}
