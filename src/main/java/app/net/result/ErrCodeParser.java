/*
 * Parses an errcode-style JSON object into a CodedListResult, and parse returns that type on every
 * path. The data is always a list: a single value gives a one-element list, an array gives a full
 * list, and null gives an empty one. Keys are streamed leniently. The codeKey value becomes the
 * code, or, when successRet is set, it is compared with successRet and mapped to successCode or
 * ERROR_MISMATCH. msgKey fills the message. Parse exceptions set ERROR_PARSE on the same object,
 * so callers check isFailed instead of testing for ErrorResult.
 */
package app.net.result;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import app.net.response.NetResponse;

import app.net.data.GsonFactory;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ErrCodeParser<Data> extends ResponseParser {
    /** 成功时 errcode 对应的值 */
    private int successCode = 0;
    /**
     * When non-null, the code value is compared with this using equals instead of being read as an
     * int; a Boolean here makes the reader call nextBoolean, and anything else makes it call
     * nextString.
     */
    private Object successRet = null;
    /** 返回结果状态码在json中的key */
    private String codeKey = "errcode";
    /** 失败时原因在json中的key */
    private String msgKey = "errmsg";
    /** 数据节点在json中的key */
    private String dataKey = "data";
    public Class<Data> dataType;
    /**
     * Created lazily from GsonFactory.getErrCodeGson on the first parseData call unless setGson
     * supplied one.
     */
    private Gson gson;

    public ErrCodeParser(Class<Data> dataType) {
        this.dataType = dataType;
    }

    private List<Data> parseData (JsonReader reader)  throws IOException{
        // peek picks the shape without consuming the token.
        JsonToken jsonToken = reader.peek();
        if (gson == null)
            gson = GsonFactory.getErrCodeGson();
        List<Data> list = new ArrayList<>();
        // Objects and scalars are wrapped, so "data":{"id":1} becomes a one-element list.
        if (jsonToken == JsonToken.BEGIN_OBJECT
                || jsonToken == JsonToken.STRING || jsonToken == JsonToken.NUMBER
                || jsonToken == JsonToken.BOOLEAN) {
            Data data = gson.fromJson(reader, dataType);
            list.add(data);
        } else if (jsonToken == JsonToken.BEGIN_ARRAY)
        {
            // ListType lets Gson build a List of dataType elements instead of generic maps; the
            // returned list is used as it is.
            List<Data> dataList = gson.fromJson(reader, new ListType(dataType));
            return dataList;
        } else if (jsonToken == JsonToken.NULL)
        {
            // Consumes the null so the reader can move on to the next key, leaving the list empty.
            reader.nextNull();
        } else
        {
            // Any other token is rejected here; parse turns the exception into ERROR_PARSE.
            throw new UnsupportedOperationException("未知的json reader状态: " + jsonToken);
        }
        return list;
    }

    @Override
    public TimedResult parseResponse (NetResponse resp) {
        // HTTP failures also come back as a CodedListResult, with the HTTP code and body as code
        // and message, so a 404 gives isFailed true. The response time is not copied onto the
        // result.
        if (resp.isFailure()) {
            return new CodedListResult<>(resp.getCode(), resp.getMessage());
        }
        return parse(resp.getMessage());
    }

    @Override
    public TimedResult parse (String json) {
        // Created before the try so that a failure partway still returns it, keeping any data
        // already parsed.
        CodedListResult<Data> result = new CodedListResult<>();
        // Set first so isFailed works on every path, including parse failures.
        result.setSuccessCode(successCode);
        try {
            StringReader sr = new StringReader(json);
            JsonReader reader = new JsonReader(sr);
            // Lenient mode accepts loose JSON such as unquoted keys or single-quoted strings.
            reader.setLenient(true);
            // With no data key the whole text is the data, and success is assumed without checking
            // any code.
            if (TextUtils.isEmpty(dataKey))
            {
                result.setCode(successCode);
                result.setData(parseData(reader));
                return result;
            }
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // 响应结果状态码
                if (name.equals(codeKey)) {
                    if (successRet == null)
                    {
                        // The value must be numeric. If the key never appears, the code stays 0,
                        // which counts as success with the default successCode.
                        result.setCode(reader.nextInt());
                    } else
                    {
                        // For example, with successRet Boolean.TRUE, "ok":true sets successCode
                        // and "ok":false sets ERROR_MISMATCH.
                        Object o;
                        if (successRet instanceof Boolean)
                            o = reader.nextBoolean();
                        else
                            o = reader.nextString();
                        // 给定一个成功的返回，当返回值不同时，直接返回错误码ERROR_MISMATCH。
                        result.setCode(successRet.equals(o)?successCode:ErrorResult.ERROR_MISMATCH);
                    }
                    // 数据节点
                } else if (name.equals(dataKey)) {
                    // Data is parsed even when the code already shows failure.
                    result.setData(parseData(reader));
                } else if (!TextUtils.isEmpty(msgKey) && name.equals(msgKey)) {
                    // A null message value throws and turns the result into ERROR_PARSE.
                    result.setMessage(reader.nextString());
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // Overwrites any code already read, so isFailed holds afterwards unless successCode is
            // itself 1000; the message may be null.
            result.setCode(ErrorResult.ERROR_PARSE);
            result.setMessage(e.getMessage());
        }
        return result;
    }

    /**
     * Returns null until setGson is called or the first parseData runs.
     */
    public Gson getGson() {
        return gson;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }


    public ErrCodeParser(String codekey, String msgKey, String dataKey, int successCode, Class<Data> dataType) {
        this(dataType);
        this.codeKey = codekey;
        this.msgKey = msgKey;
        this.dataKey = dataKey;
        this.successCode = successCode;
    }

    /**
     * successCode keeps its default 0, and that is the code a matching value maps to.
     */
    public ErrCodeParser(String codekey, String msgKey, String dataKey, Object successRet, Class<Data> dataType) {
        this(dataType);
        this.codeKey = codekey;
        this.msgKey = msgKey;
        this.dataKey = dataKey;
        this.successRet = successRet;
    }

    /**
     * Minimal ParameterizedType for List of elementType with no owner, used to tell Gson the
     * element type of a JSON array.
     */
    public class ListType implements ParameterizedType {
        public Class elementType;
        public ListType(Class clz) {
            this.elementType = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{elementType};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
