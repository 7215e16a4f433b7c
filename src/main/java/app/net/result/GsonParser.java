/*
 * Parses the whole text as one dataType value with Gson, using the factory's default instance
 * unless another is passed in. Any exception becomes an ErrorResult with code -1 and the exception
 * message, and no wrapper keys or codes are checked.
 */
package app.net.result;

import com.google.gson.Gson;

import app.net.data.GsonFactory;

public class GsonParser<Data> extends ResponseParser {
    private Class<Data> dataType;
    private Gson gson;

    public GsonParser(Class<Data> dataType, Gson gson) {
        this.dataType = dataType;
        this.gson = gson;
    }

    public GsonParser (Class<Data> dataType) {
        this.dataType = dataType;
        this.gson = GsonFactory.getDefaultGson();
    }

    @Override
    public TimedResult parse (String json) {
        try {
            Data data = gson.fromJson(json, dataType);
            return new DataResult<Data>(data);
        } catch (Exception e) {
            return new ErrorResult(-1, e.getMessage());
        }
    }

    public void setGson (Gson gson) {
        this.gson = gson;
    }
}
