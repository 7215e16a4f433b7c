/*
 * Gson type token used by MemberStorage.onCreate to parse the user-id-keyed file.
 */
package app.module.runtime.ads;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MemberStorageLegacyType extends TypeToken<HashMap<String,String>> {
}
