/*
 * parse lets ErrCodeParser read the envelope into a CodedListResult, then keeps only its first
 * item in a DataResult, or returns the ErrorResult when it failed.
 */
package app.core.loader.task;

import app.net.result.CodedListResult;
import app.net.result.DataResult;
import app.net.result.ErrCodeParser;
import app.net.result.TimedResult;

/**
 * The errcode envelope read as one object: a success gives a DataResult of the data node, a
 * failure its ErrorResult.
 */
public class DataParser<Data> extends ErrCodeParser<Data> {

    public DataParser(Class<Data> dataCls) {
        super(dataCls);
    }

    @Override
    public TimedResult parse(String json) {
        // The cast relies on the parent returning a CodedListResult for this data class.
        CodedListResult<Data> result = (CodedListResult<Data>) super.parse(json);
        return result.isFailed() ? result.toErrorResult() : new DataResult<Data>(result.getFirst());
    }
}
