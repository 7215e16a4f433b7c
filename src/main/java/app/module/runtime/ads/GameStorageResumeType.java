/*
 * Gson type token for a String-to-String HashMap, read by GameStorage.onResume.
 */
package app.module.runtime.ads;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class GameStorageResumeType extends TypeToken<HashMap<String,String>> {
}
