/*
 * Wraps Gson parsing and serialization so that blank input and exceptions turn into null or empty
 * results instead of throwing. Every Gson call here is synchronized on the class and uses a new
 * Gson instance.
 */
package app.device;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GsonUtils {

  /**
   * The unchecked Object result has to be cast by the caller to the token's generic type.
   */
  public  static synchronized Object fromJsonToken(TypeToken<?> token, String json) {
    return fromJsonType(token.getType(), json);
  }

  public static synchronized <T> T fromJson2(Class<T> type, String json) {
    try {
      // Null, empty or whitespace-only JSON returns null before Gson is called.
      if (json == null || "".equals(json.trim())) {
        return null;
      }
      return (new Gson()).fromJson(json, type);
    } catch (Exception e) {
      // Parse errors are logged and then give null, so a null result can mean either blank input
      // or bad JSON.
      Log.e("TAG", "context", e);
    }
    return null;
  }

  private  static synchronized Object fromJsonType(Type type, String json) {
    try {
      if (json == null || "".equals(json.trim())) {
        return null;
      }
      return (new Gson()).fromJson(json, type);
    } catch (Exception e) {

    }
    return null;
  }


  public static synchronized String toJson2(Object app) {
    try {
      if (app != null) {
        return (new Gson()).toJson(app);
      }
    } catch (Exception ex) {
    }
    // A null object or a serialization error both come back as "", not as "null".
    return "";
  }

  /**
   * Puts a backslash before each double quote, so a"b becomes a\"b; every other character,
   * backslashes included, is copied unchanged.
   */
  public static String escapeQuotes(String value) {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < value.length(); ++i) {
      char ch = value.charAt(i);
      if (ch == '\"') {
        builder.append('\\');
      }
      builder.append(ch);
    }
    return builder.toString();
  }

}
