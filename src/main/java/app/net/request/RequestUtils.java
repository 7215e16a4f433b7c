/*
 * A reflection-based serializer for params objects. collect reads every instance field from
 * FieldUtils that has a given annotation and no @ParamIgnore. It skips nulls and puts the rest in
 * an insertion-ordered map. The public builders use @ParamName fields as text parameters and
 * @ParamFile fields as the body or file parts. Values become text through String.valueOf.
 */
package app.net.request;

import app.net.request.annotation.ParamFile;
import app.net.request.annotation.ParamIgnore;
import app.net.request.annotation.ParamName;
import app.util2.FieldUtils;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns the annotated fields of a params object, superclasses included, into a query string, a
 * post body or a multipart entity. The field name is the parameter name; null fields are left out.
 */
public abstract class RequestUtils {

    private static Map<String, Object> collect (HttpRequestParams params, Class<? extends java.lang.annotation.Annotation> mark) {
        // The LinkedHashMap keeps the order getInstanceFields returns, so the query and the parts
        // follow it. Two fields with the same name keep the first one's place but take the later
        // value.
        Map<String, Object> values = new LinkedHashMap<>();
        for (Field field : FieldUtils.getInstanceFields(params.getClass())) {
            if (!field.isAnnotationPresent(mark) || field.isAnnotationPresent(ParamIgnore.class)) continue;
            try {
                // setAccessible lets private fields be read. An access failure only prints the
                // trace and leaves that field out.
                field.setAccessible(true);
                Object value = field.get(params);
                if (value != null) values.put(field.getName(), value);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return values;
    }

    public static String toQueryString (HttpRequestParams params, String charset) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, Object> e : collect(params, ParamName.class).entrySet()) {
                // An & goes before every pair but the first. Only values are URL-encoded: a=1 and
                // b="x y" in UTF-8 give a=1&b=x+y.
                if (sb.length() > 0) sb.append('&');
                sb.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), charset));
            }
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name surfaces as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        return sb.toString();
    }

    /**
     * A @ParamFile field is the whole body (a JSON text, say); else the parameters are form encoded.
     */
    public static String toPostContent (HttpRequestParams params, String charset) {
        Map<String, Object> file = collect(params, ParamFile.class);
        // With several @ParamFile fields, only the first in field order is sent, and the
        // @ParamName fields are then not sent at all.
        if (!file.isEmpty()) return String.valueOf(file.values().iterator().next());
        return toQueryString(params, charset);
    }

    /**
     * Parameters become text parts; each @ParamFile field names a file (a File or a path) sent with
     * the given content type.
     */
    public static MultipartEntity toMultipartEntity (HttpRequestParams params, String contentType, String charset) {
        // Charset.forName throws for an unknown name before any part is built.
        Charset cs = Charset.forName(charset);
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, cs);
        for (Map.Entry<String, Object> e : collect(params, ParamName.class).entrySet()) {
            entity.addPart(e.getKey(), new StringBody(String.valueOf(e.getValue()), ContentType.create("text/plain", cs)));
        }
        for (Map.Entry<String, Object> e : collect(params, ParamFile.class).entrySet()) {
            // A File is used as it is; any other value is read as a path through String.valueOf.
            File f = e.getValue() instanceof File ? (File) e.getValue() : new File(String.valueOf(e.getValue()));
            // Each file part is named after its field and carries the file's own name as the
            // filename.
            entity.addPart(e.getKey(), new FileBody(f, ContentType.create(contentType), f.getName()));
        }
        return entity;
    }
}
