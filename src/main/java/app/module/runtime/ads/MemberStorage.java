/*
 * Per-game key-value storage with the same operations, map layout and write path as GameStorage,
 * but the data file is keyed by the member id from the login info when it is non-empty, otherwise
 * by the user id. onCreate loads that file, or migrates from the file keyed by user id, or else
 * from SharedPreferences string values. onResume compares the current member id, or for temporary
 * accounts without one the user id, and rebinds the file and reloads the map when they differ.
 * Each write rewrites the whole map as JSON and refreshes dataSize.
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
import com.pelnefen.game.base.bean.LoginResultBean;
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
public final class MemberStorage extends AbsModule {
    private Gson gson;
    private Map<String, String> storage;
    private long dataSize;
    private String appId;
    private boolean tempAccount;
    private String userId;
    // Stays null when the login info is missing or its mem_id is empty, and then the user id keys
    // the file.
    private String memId;
    private File dataFile;
    public MemberStorage(Context context, AppConfig appConfig) {
        super(context);
        storage = new HashMap<String, String>();
        appId = appConfig.getAppId();
        userId = LoginManager.getUserId(context);
        tempAccount = LoginManager.isTempAccount(userId);
        LoginResultBean model = LoginManager.getUserLoginInfo(context);
        if (model != null && !TextUtils.isEmpty(model.getMem_id())) {
            memId = model.getMem_id();
        }
        dataFile = StorageUtil.getGameDataFile(context, appId, TextUtils.isEmpty(memId) ? userId : memId);
        dataSize = getFileSize();
        gson = new Gson();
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

    // Reports code 0 without checking the context. With the file gone, a later onCreate falls back
    // to the migration branches.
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

        // A missing "key" (optString yields "") or a null context is rejected with code 1.
        if (getContext() == null || TextUtils.isEmpty(key)) {
            callback.onResult(AbsModule.packageResultData(1, null));
        } else {
            // A present key with no type companion reads as "number" below; an absent key reads as
            // data "" with type "undefined".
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
                // Integer division: 5000 bytes reports 4 KiB, against a limit of 10240 KiB that
                // matches setStorage's byte check.
                jsonObject.put("currentSize", dataSize / 1024);
                jsonObject.put("limitSize", 10 * 1024L);
            } catch (JSONException e) {
                // A failed put only prints the stack trace; the callback still gets code 0.
                e.printStackTrace();
            }

            callback.onResult(AbsModule.packageResultData(0, jsonObject));
        }

    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // An existing member-keyed file takes precedence, so both migrations run only while it is
        // absent.
        if(dataFile.exists()){
            String localData = FileUtil.readContent(dataFile);
            try{
                Map<String, String> loaded = gson.fromJson(localData, new MemberStorageCreateType().getType());
                if (loaded != null) {
                    storage = loaded;
                }
            }catch (JsonSyntaxException e){
            }
        } else {
            // migrate from the file keyed by user id, or else from SharedPreferences
            File oldDataFile = StorageUtil.getGameDataFile(getContext(), appId, userId);
            if (oldDataFile.exists()) {
                String localData = FileUtil.readContent(oldDataFile);
                Map<String, String> oldData;
                try {
                    oldData = gson.fromJson(localData, new MemberStorageLegacyType().getType());
                } catch (JsonSyntaxException e) {
                    oldData = null;
                }
                // Malformed JSON or a JSON null leaves oldData null, so nothing is copied and no
                // new file is written. The SharedPreferences branch is not tried in that case
                // either.
                if (oldData != null) {
                    storage.putAll(oldData);
                    FileUtil.write(dataFile, gson.toJson(storage), "utf-8");
                    dataSize = getFileSize();
                }
            } else {
                String sharedpreferencesFile = String.format("%s%s", appId, userId);
                SharedPreferences sp = mContext.getSharedPreferences(sharedpreferencesFile, Context.MODE_PRIVATE);
                Map<String, Object> objectMap = (Map<String, Object>) sp.getAll();
                if (objectMap != null && !objectMap.isEmpty()) {
                    for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
                        // Only String values are copied, and none gets a "_dataType" entry, so
                        // getStorage reports them as "number".
                        if (entry.getValue() instanceof String) {
                            storage.put(entry.getKey(), (String) entry.getValue());
                        }
                    }
                    FileUtil.write(dataFile, gson.toJson(storage), "utf-8");
                    dataSize = getFileSize();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = getContext();
         String current_userId = LoginManager.getUserId(context);
         String current_memId = null;
        LoginResultBean model = LoginManager.getUserLoginInfo(context);
        if (model != null && !TextUtils.isEmpty(model.getMem_id())) {
            current_memId = model.getMem_id();
        }
        // Examples: memId "A" with a current member id of "B" or empty gives a change; empty memId
        // with tempAccount false never changes. Empty memId, tempAccount true and user id "u1"
        // becoming "u2" gives a change. tempAccount keeps its constructor value.
        boolean needChange = !TextUtils.isEmpty(memId) ? (TextUtils.isEmpty(current_memId) || !memId.equals(current_memId)) : tempAccount && !userId.equals(current_userId);
        if (needChange) {
            userId = current_userId;
            memId = current_memId;
            // The file key follows the constructor's rule: member id when present, otherwise user
            // id.
            dataFile = StorageUtil.getGameDataFile(getContext(), appId, TextUtils.isEmpty(memId) ? userId : memId);
            dataSize = getFileSize();
            // The old map is cleared before reading, so if parsing fails or the new file does not
            // exist, the in-memory data is empty rather than the previous account's.
            storage.clear();
            if(dataFile.exists()){
                 String localData = FileUtil.readContent(dataFile);
                try{
                    Map<String, String> loaded = gson.fromJson(localData, new MemberStorageResumeType().getType());
                    if (loaded != null) {
                        storage = loaded;
                    }
                }catch (JsonSyntaxException e){
                }
            }
        }
    }

    // Removes the key and its type companion and rewrites the file; an absent key still rewrites
    // it and reports code 0.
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
            // The tag comes from the org.json value class, and Integer, Double, JSONObject.NULL
            // and any other unmatched value are tagged "number".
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

        // opt returns null only for a missing "data", so a JSON null passes. The size test uses
        // the pre-write length, so a write is accepted while the file is under 10485760 bytes even
        // if it grows past that.
        if (getContext() == null || dataSize >= 10 * 1024 * 1024
                || TextUtils.isEmpty(key) || data == null) {
            callback.onResult(AbsModule.packageResultData(1, null));
        } else {
            // For example {"key":"lv","data":true} stores "true" with "lv_dataType" set to
            // "boolean".
            storage.put(key, String.valueOf(data));
            storage.put(String.format("%s_dataType", key),dataType);
            FileUtil.write(dataFile,gson.toJson(storage),"utf-8");
            dataSize = getFileSize();
            callback.onResult(AbsModule.packageResultData(0, null));
        }
    }

}
