/*
 * Keeps a game's key-value storage for one app and user as a String map in memory, mirrored to a
 * JSON data file, and answers the five operations named in the annotation through an IApiCallback.
 * The constructor binds the file and reads its size. onCreate loads the file, or migrates string
 * values from SharedPreferences when no file exists. onResume rebinds to a new user, but only for
 * temporary accounts. Each mutating call rewrites the whole map to the file and re-reads its
 * length into dataSize; beside each game key the map holds "<key>_dataType", which getStorage
 * reports and getStorageInfo hides.
 */
package app.module.runtime.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.StorageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"setStorage", "getStorage", "getStorageInfo", "removeStorage", "clearStorage"})
public final class GameStorage extends AbsModule {
    private Gson gson;
    // Holds game keys and their "<key>_dataType" companions in one map; loading a file replaces it
    // with a new map object rather than filling this one.
    private Map<String, String> storage;
    // Byte length of dataFile, refreshed after each write; setStorage compares it with 10 MiB and
    // getStorageInfo reports it in KiB.
    private long dataSize;
    private String appId;
    // Computed once here from the starting user id; onResume reads it but never recomputes it.
    private boolean tempAccount;
    private String userId;
    private File dataFile;

   

    public GameStorage(Context context, AppConfig appConfig) {
        super(context);
        storage = new HashMap<String, String>();
        appId = appConfig.getAppId();
        userId = LoginManager.getUserId(context);
        tempAccount = LoginManager.isTempAccount(userId);
        dataFile = StorageUtil.getGameDataFile(context, appId, userId);
        dataSize = getFileSize();
        gson = new Gson();
        // The parent directory is made here so the later FileUtil.write calls have a folder to
        // write into.
        if(!dataFile.getParentFile().exists()){
            dataFile.getParentFile().mkdirs();
        }
    }

    private long getFileSize(){
        long size = 0;
        if(dataFile.exists()){
            size = dataFile.length();
        }
        return size;
    }

    // Reports code 0 without checking the context. With the file gone, a later onCreate for this
    // user finds no file and migrates from SharedPreferences again.
    public final void clearStorage(final String action, final String params, final IApiCallback callback) {
        if(dataFile.exists()){
            dataFile.delete();
        }
        storage.clear();
        dataSize = 0;
        callback.onResult(AbsModule.packageResultData(0, null));
    }

    public final void getStorage(final String action, final String params, final IApiCallback callback) {
        String key;
        String data;
        JSONObject obj;
        String dataType;
        try {
            obj = new JSONObject(params);
            key = obj.optString("key");
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(1, null));
            return;
        }

        // A missing "key" (optString yields "") is rejected with code 1, as is a null context.
        if (getContext() == null || TextUtils.isEmpty(key)) {
            callback.onResult(AbsModule.packageResultData(1, null));
        } else {
            // A present key with no "_dataType" companion, such as one migrated from
            // SharedPreferences, gets null here and is reported below as "number"; an absent key
            // is reported as data "" with type "undefined".
            if(storage.containsKey(key)){
                dataType = storage.get(String.format("%s_dataType", key));
            } else {
                dataType = "undefined";
            }
            data = storage.get(key);
            if(null == dataType){
                dataType = "number";
            }
            if(null == data) {
                data = "";
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("data", data);
                jsonObject.put("dataType",dataType);
            } catch (JSONException e) {
                callback.onResult(AbsModule.packageResultData(1,null));
                return;
            }

            callback.onResult(AbsModule.packageResultData(0, jsonObject));
        }
    }

    public final void getStorageInfo(final String action, final String params, final IApiCallback callback) {
        if (getContext() == null) {
            callback.onResult(AbsModule.packageResultData(1,null));
        } else {
            JSONArray keys = new JSONArray();
            for (String key : storage.keySet()) {
                // "<key>_dataType" beside its key holds that key's type and is no key of the game.
                if (!key.endsWith("_dataType") || !storage.containsKey(key.substring(0, key.length() - "_dataType".length()))) {
                    keys.put(key);
                }
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("keys", keys);
                // Integer division: a dataSize of 5000 bytes reports 4, and limitSize 10240 KiB
                // matches the 10 * 1024 * 1024 byte check in setStorage.
                jsonObject.put("currentSize", dataSize / 1024);
                jsonObject.put("limitSize", 10 * 1024L);
            } catch (JSONException e) {
                // A failed put only prints the stack trace; the callback still gets code 0 with
                // whichever fields were set.
                e.printStackTrace();
            }

            callback.onResult(AbsModule.packageResultData(0, jsonObject));
        }

    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // An existing file takes precedence, so the SharedPreferences migration runs only while no
        // data file exists.
        if(dataFile.exists()){
            String localData = FileUtil.readContent(dataFile);
            try{
                // If the file is malformed JSON or holds the JSON literal null, the map stays
                // empty.
                Map<String, String> loaded = gson.fromJson(localData, new GameStorageCreateType().getType());
                if (loaded != null) {
                    storage = loaded;
                }
            }catch (JsonSyntaxException e){
            }
        } else {
            // migrate string values from the older SharedPreferences storage
            String sharedpreferencesFile = String.format("%s%s", appId, userId);
            SharedPreferences sp = mContext.getSharedPreferences(sharedpreferencesFile, Context.MODE_PRIVATE);
            Map<String, Object> objectMap = (Map<String, Object>) sp.getAll();
            if(objectMap != null && !objectMap.isEmpty()){
                for(Map.Entry<String, Object> entry : objectMap.entrySet()){
                    // Only String values are copied; ints, booleans and other preference types are
                    // dropped, and no copied key gets a "_dataType" entry.
                    if(entry.getValue() instanceof String){
                        storage.put(entry.getKey(), (String)entry.getValue());
                    }
                }
                // Written only when the preferences held entries, so an empty preference set
                // leaves no file and the migration is tried again on a later onCreate.
                FileUtil.write(dataFile,gson.toJson(storage),"utf-8");
                dataSize = getFileSize();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only temporary accounts are checked for a user change on resume. When the id differs,
        // the map is loaded from the new user's file if it exists; otherwise the map starts
        // empty.
        if(tempAccount){
            String current_userId = LoginManager.getUserId(mContext);
            if(!userId.equals(current_userId)){
                userId = current_userId;
                // The file and size are rebound before loading, so each later write goes to the
                // new user's file.
                dataFile = StorageUtil.getGameDataFile(mContext, appId, current_userId);
                dataSize = getFileSize();
                storage.clear();
                if(dataFile.exists()){
                    String localData = FileUtil.readContent(dataFile);
                    try{
                        Map<String, String> loaded = gson.fromJson(localData, new GameStorageResumeType().getType());
                        if (loaded != null) {
                            storage = loaded;
                        }
                    }catch (JsonSyntaxException e){
                    }
                }
            }
        }
    }

    // Removes the key and its type companion, then rewrites the file; an absent key still rewrites
    // the file and reports code 0.
    public final void removeStorage(final String action, final String params, final IApiCallback callback) {
        String key;
        JSONObject obj;
        try {
            obj = new JSONObject(params);
            key = obj.optString("key");
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(1, null));
            return;
        }

        if (getContext() == null || TextUtils.isEmpty(key)) {
            callback.onResult(AbsModule.packageResultData(1, null));
        } else {
            storage.remove(key);
            storage.remove(String.format("%s_dataType",key));
            FileUtil.write(dataFile,gson.toJson(storage),"utf-8");
            dataSize = getFileSize();
            callback.onResult(AbsModule.packageResultData(0, null));
        }
    }

    public final void setStorage(final String action, final String params, final IApiCallback callback) {
        String key;
        Object data;
        String dataType;
        JSONObject obj;
        try {
            obj = new JSONObject(params);
            key = obj.optString("key");
            data = obj.opt("data");
            // The tag comes from the org.json value class, and anything not matched here,
            // including Integer, Double and JSONObject.NULL for a JSON null, is tagged "number".
            if(data instanceof JSONObject || data instanceof JSONArray ){
                dataType = "object";
               } else if(data instanceof String){
                dataType = "string";
            } else if(data instanceof Boolean){
                dataType = "boolean";
            } else {
                dataType = "number";
            }
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(1, null));
            return;
        }

        // opt returns null only when "data" is missing, so a JSON null passes. The size check uses
        // the length before this write, so a write is accepted while the file is under 10485760
        // bytes even if it grows past that.
        if (getContext() == null || dataSize >= 10 * 1024 * 1024
                || TextUtils.isEmpty(key) || data == null) {
            callback.onResult(AbsModule.packageResultData(1, null));
        } else {
            // String.valueOf stores JSON text for objects and arrays and the plain string form
            // otherwise; for example {"key":"lv","data":3} stores "3" with "lv_dataType" set to
            // "number".
            storage.put(key, String.valueOf(data));
            storage.put(String.format("%s_dataType", key),dataType);
            FileUtil.write(dataFile,gson.toJson(storage),"utf-8");
            dataSize = getFileSize();
            callback.onResult(AbsModule.packageResultData(0, null));
        }
    }

}
