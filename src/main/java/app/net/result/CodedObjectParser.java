/*
 * Parses a JSON wrapper object into one value of dataType with Gson. When dataKey is empty, the
 * whole text is the value. Otherwise keys are streamed: a codeKey value other than successCode
 * records a failure, the reasonKey string becomes its message, and the first data node met while
 * no failure is recorded is parsed and returned at once. A missing data node gives an ErrorResult
 * unless dataType is EmptyData, and any exception gives ERROR_PARSE.
 */
package app.net.result;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import app.net.data.EmptyData;
import app.net.data.GsonFactory;

import java.io.StringReader;

/**
 * json包装类型解析类，提供对以下格式json的解析
 * xxx_key统一使用watchdog表示
 * 如{ watchdog: 1, info: "", data: { ... } }
 * 改变key会发生变化
 */
public class CodedObjectParser<Data> extends ResponseParser {
    private static String TAG = "JsonParser";
    /** 成功时 code 对应的值 */
    public int successCode = 1;
    /** 返回结果状态码在json中的key */
    public String codeKey = "code";
    /** 失败时原因在json中的key */
    public String reasonKey = "reason";
    /** 数据节点在json中的key */
    public String dataKey = "data";
    /** 是否有结果状态码 */
    public boolean hasCode = true;
    /**
     * Class handed to Gson, and also compared with EmptyData when no data node is found.
     */
    public Class<Data> dataType;

    public CodedObjectParser(Class<Data> dataType) {
        this.dataType = dataType;
    }

    @Override
    public TimedResult parse (String json) {
        try {
            // With no data key there is no wrapper, so the whole text is parsed and no code is
            // checked.
            if (TextUtils.isEmpty(this.dataKey)) {
                Gson gson = GsonFactory.getGson();
                Data data = gson.fromJson(json, dataType);
                return new DataResult<Data>(data);
            }
            StringReader sr = new StringReader(json);
            JsonReader reader = new JsonReader(sr);
            TimedResult result = null;
            String reason = null;

            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // 响应结果状态码
                if (hasCode && name.equals(codeKey) && result == null) {
                    int code = reader.nextInt();
                    if (code != successCode) {
                        // Keeps the code that was read; the placeholder message is replaced after
                        // the loop if a reason was found.
                        result = new ErrorResult(code, "Network Error");
                    }
                    // 数据节点
                } else if (name.equals(dataKey) && result == null) {
                    // Goes through getGson so a subclass can supply another instance. Because this
                    // returns at once, any code or reason after the data is never read, e.g.
                    // {"data":{...},"code":0} still succeeds.
                    Data data = getGson().fromJson(reader, dataType);
                    result = new DataResult<Data>(data);
                    return result;
                } else if (!TextUtils.isEmpty(reasonKey) && name.equals(reasonKey)) {
                    // Read wherever it appears, even after a failing code; a null value throws and
                    // ends in ERROR_PARSE.
                    reason = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();

            // Applied after the loop, so the reason becomes the message whether it came before or
            // after the code.
            if (reason != null && result != null && result instanceof ErrorResult) {
                ((ErrorResult) result).setMessage(reason);
            }
            if (result == null) {
                // An absent data node still counts as success for EmptyData, so {"code":1} gives a
                // DataResult holding a new EmptyData.
                if (dataType == EmptyData.class) {
                    return new DataResult<Data>((Data) new EmptyData());
                }
                result = new ErrorResult(0, "数据为空");
            }
            return result;
        } catch (Exception e) {
            // The exception detail is dropped and only a fixed message is returned.
            return new ErrorResult(ErrorResult.ERROR_PARSE, "数据解析错误");
        }
    }

    public Gson getGson() {
        return GsonFactory.getGson();
    }

    /**
     * Sets the code and data keys; the reason key, success code and hasCode keep their defaults.
     */
    public CodedObjectParser(String codeKey, String dataKey, Class<Data> dataType) {
        this(dataType);
        this.codeKey = codeKey;
        this.dataKey = dataKey;
    }

    /**
     * Sets only the code key; everything else keeps its default.
     */
    public CodedObjectParser(String codekey, Class<Data> dataType) {
        this(dataType);
        this.codeKey = codekey;
    }

    /**
     * Sets every key and the success code, while hasCode stays true.
     */
    public CodedObjectParser(String codekey, String reasonKey, String dataKey, int successCode, Class<Data> dataType) {
        this(dataType);
        this.codeKey = codekey;
        this.reasonKey = reasonKey;
        this.dataKey = dataKey;
        this.successCode = successCode;
    }

    /**
     * As above, and also sets whether a code key is checked.
     */
    public CodedObjectParser(String codekey, String reasonKey, String dataKey, int successCode, boolean hasCode, Class<Data> dataType) {
        this(dataType);
        this.codeKey = codekey;
        this.reasonKey = reasonKey;
        this.dataKey = dataKey;
        this.successCode = successCode;
        this.hasCode = hasCode;
    }
}
