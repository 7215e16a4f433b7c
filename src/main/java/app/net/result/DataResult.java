/*
 * Result wrapping one parsed value, timestamped when created; the no-argument form leaves data
 * null until setData is called.
 */
package app.net.result;

public class DataResult<Data> extends TimedResult {
    private Data data;

    public DataResult() { }

    public Data getData () {
        return data;
    }

    public void setData (Data data) {
        this.data = data;
    }

    public DataResult (final Data data) {
        super(System.currentTimeMillis());
        this.data = data;
    }
}
