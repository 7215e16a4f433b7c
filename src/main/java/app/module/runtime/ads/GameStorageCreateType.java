/*
 * Gson type token for a String-to-String HashMap, read by GameStorage.onCreate.
 */
package app.module.runtime.ads;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class GameStorageCreateType extends TypeToken<HashMap<String,String>> {
}
