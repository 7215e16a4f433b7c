/*
 * Gson adapter that reads an integer that may arrive as JSON null, an empty string or text, and
 * maps both null and the empty string to a null Number. Writing hands the Number straight to the
 * JsonWriter.
 */
package app.http.dialog;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson type adapter that treats blank JSON strings as null integers.
 */
public final class IntegerAdapter extends TypeAdapter<Number> {
    private static Number readInteger(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            // Consumes the null token so the reader has moved past it before null is returned.
            reader.nextNull();
            return null;
        }
        try {
            // nextString also accepts a numeric token, so 42 and "42" both give 42; "" returns
            // null below, while "abc" or "1.5" fail parseInt and surface as a JsonSyntaxException.
            String value = reader.nextString();
            if ("".equals(value)) {
                return null;
            }
            return Integer.parseInt(value);
        } catch (NumberFormatException exception) {
            throw new JsonSyntaxException(exception);
        }
    }

    @Override
    public Number read(JsonReader reader) throws IOException {
        return readInteger(reader);
    }

    @Override
    public void write(JsonWriter writer, Number value) throws IOException {
        writer.value(value);
    }
}
