/*
 * Parses JSON into a list of elements with Gson. It streams through a JsonReader so it can stop
 * after maxSize elements. When hasCode is false the text must be a top-level array. Otherwise it
 * must be an object: the codeKey value must equal successCode, the dataKey array holds the
 * elements, and other keys are skipped. Success gives a ListResult, and a wrong code, a missing
 * data node or any exception gives an ErrorResult.
 */
package app.net.result;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import app.net.data.GsonFactory;

import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class CodedListParser<E> extends ListParser<E> {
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
    /** 列表元素数量上限 */
    public int maxSize = Integer.MAX_VALUE;

    /**
     * Class handed to Gson for each element, taken either from a subclass's type argument or from
     * a constructor parameter.
     */
    private Class<E> elemClass;

    /**
     * For a subclass that names the element type, as new CodedListParser<Game>() { }: the type is
     * read from its declaration. A parser made directly has no element type and throws here.
     */
    @SuppressWarnings("unchecked")
    public CodedListParser () {
        this.elemClass = (Class<E>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public TimedResult parseList (String json) {
        try {
            Gson gson = GsonFactory.getGson();

            StringReader sr = new StringReader(json);
            JsonReader reader = new JsonReader(sr);
            TimedResult result = null;
            List<E> list = new ArrayList<E>();
            // With no status code the whole text is the array, so only parse errors can fail.
            if (!hasCode) {
                reader.beginArray();
                int count = 0;
                // The check runs before each read, so with maxSize 2 over [a,b,c] the counts 0 and
                // 1 let a and b be read, then 2 >= 2 returns [a,b] without reading c; maxSize 0
                // gives an empty list.
                while (reader.hasNext()) {
                    // 达到上限时直接返回已读取的元素
                    if (count++ >= maxSize) return new ListResult<E>(list);
                    E e = gson.fromJson(reader, elemClass);
                    list.add(e);
                }
                // Reached only when the array held no more than maxSize elements.
                reader.endArray();

                return new ListResult<E>(list);
            } else {
                // In coded mode the top level must be an object; an array here throws and ends in
                // ERROR_PARSE.
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // 响应结果状态码
                    if (name.equals(codeKey)) {
                        // A value that is not an integer throws and ends in ERROR_PARSE.
                        int code = reader.nextInt();
                        // Returns at once with code -1 and a fixed message whatever code was read,
                        // so later keys, including data, are not read.
                        if (code != successCode) {
                            result = new ErrorResult(-1, "Network error.");
                            return result;
                        }
                        // 数据节点
                    } else if (name.equals(dataKey)) {
                        // The data value must be an array; an object or null throws and ends in
                        // ERROR_PARSE.
                        reader.beginArray();
                        int count = 0;

                        while (reader.hasNext()) {
                            // 达到上限时直接返回已读取的元素
                            if (count++ >= maxSize) return new ListResult<E>(list);
                            E e = gson.fromJson(reader, elemClass);
                            list.add(e);
                        }
                        reader.endArray();
                        // If the data key appears twice, the same list keeps growing, the count
                        // restarts, and result is replaced by a new wrapper of that list.
                        result = new ListResult<E>(list);
                    } else {
                        // Unknown keys, and reasonKey as well, are skipped whole, including nested
                        // values.
                        reader.skipValue();
                    }
                }

                reader.endObject();
                // A null result means no data node was seen, so {"code":1} with no data gives
                // ErrorResult(0, ...).
                return result == null ? new ErrorResult(0, "数据为空") : result;
            }
        } catch (Exception e) {
            // Covers malformed JSON, type mismatches and a null json, since StringReader throws on
            // null.
            return new ErrorResult(ErrorResult.ERROR_PARSE,
                    e.getClass().getSimpleName() + " -> " + e.getMessage());
        }
    }


    /**
     * Takes the element class directly, so no subclass is needed; the keys not passed keep their
     * defaults.
     */
    public CodedListParser(Class<E> elemClass, String codekey) {
        this.codeKey = codekey;
        this.elemClass = elemClass;
    }

    /**
     * Like the two-argument form, but also sets the reason key, the data key and the success code.
     */
    public CodedListParser(Class<E> elemClass, String codekey, String reasonKey, String dataKey, int successCode) {
        this.codeKey = codekey;
        this.reasonKey = reasonKey;
        this.dataKey = dataKey;
        this.successCode = successCode;
        this.elemClass = elemClass;
    }

    /**
     * As above, and also chooses between the coded object form and a bare array.
     */
    public CodedListParser(Class<E> elemClass, String codekey, String reasonKey, String dataKey, int successCode, boolean hasCode) {
        this.codeKey = codekey;
        this.reasonKey = reasonKey;
        this.dataKey = dataKey;
        this.successCode = successCode;
        this.elemClass = elemClass;
        this.hasCode = hasCode;
    }

    /**
     * As above, and also caps how many elements are read.
     */
    public CodedListParser(Class<E> elemClass, String codekey, String reasonKey, String dataKey, int successCode, boolean hasCode, int maxSize) {
        this.codeKey = codekey;
        this.reasonKey = reasonKey;
        this.dataKey = dataKey;
        this.successCode = successCode;
        this.elemClass = elemClass;
        this.hasCode = hasCode;
        this.maxSize = maxSize;
    }


}
