package app.file;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.util.FileUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@LetoApi(names = {"saveFile", "getFileInfo", "getSavedFileList", "getSavedFileInfo", "removeSavedFile"})
public final class FileModule extends AbsModule {

    // Resolved once in the constructor; the handlers reach it through getStoreDir rather than
    // reading it directly.
    private String storePath;
    private AppConfig config;

    public FileModule(Context context, AppConfig appConfig) {
        super(context);
        this.config = appConfig;
        storePath = this.config.getMiniAppStorePath(context);
    }
    // Creates the directory on first use, so callers can assume it exists; the result of mkdirs is
    // not checked.
    private String getStoreDir() {
        File file = new File(storePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    // Maps a "scheme://name" path to a file inside the store directory
    @NonNull
    private String toLocalPath(String path) {
        String substring = path.substring(path.indexOf("//") + 2);
        LetoTrace.e(FileModule.class.getSimpleName(), "name = " + substring);
        StringBuilder sb = new StringBuilder();
        sb.append(getStoreDir());
        sb.append(File.separator);
        sb.append(substring);
        return sb.toString();
    }

    private boolean isInsideStoreDir(String localPath) {
        try {
            String base = new File(getStoreDir()).getCanonicalPath();
            String target = new File(localPath).getCanonicalPath();
            // Appending the separator demands a strict child: the store directory itself is
            // rejected, and so is a sibling such as "store2" next to "store".
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be canonicalized counts as outside the store.
            return false;
        }
    }

    public final void getFileInfo(String event, String params, IApiCallback callback) {
        String digestAlgorithm;
        String filePath;
        try {
            JSONObject jsonObject = new JSONObject(params);
            filePath = jsonObject.optString("filePath");
            digestAlgorithm = jsonObject.optString("digestAlgorithm");
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
            return;
        }
        // An absent or empty algorithm falls back to md5.
        if (TextUtils.isEmpty(digestAlgorithm)) {
            digestAlgorithm = "md5";
        }
        if (!TextUtils.isEmpty(filePath)) {
            String localPath = toLocalPath(filePath);
            if (!isInsideStoreDir(localPath)) {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
                return;
            }
            if (new File(localPath).exists()) {
                try {
                    File file = new File(localPath);
                    JSONObject result = new JSONObject();
                    result.put("size", file.length());
                    // The comparison is exact, so any other value takes the SHA-1 branch,
                    // including "MD5" in capitals and "sha1".
                    if ("md5".equals(digestAlgorithm)) {
                        result.put("digest", FileUtil.getMD5(new File(localPath)));
                    } else {
                        result.put("digest", FileUtil.getSHA1(localPath));
                    }
                    callback.onResult(AbsModule.packageResultData(event, 0, result));
                } catch (Exception e) {
                    callback.onResult(AbsModule.packageResultData(event, 1, null));
                    e.printStackTrace();
                }
            } else {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
            }
        } else {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
        }
    }

    public final void getSavedFileInfo(String event, String params, IApiCallback callback) {
        String filePath;
        try {
            filePath = new JSONObject(params).optString("filePath");
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
            return;
        }
        if (!TextUtils.isEmpty(filePath)) {
            String localPath = toLocalPath(filePath);
            if (!isInsideStoreDir(localPath)) {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
                return;
            }
            try {
                File file = new File(localPath);
                if (!file.exists()) {
                    callback.onResult(AbsModule.packageResultData(event, 1, null));
                    return;
                }
                JSONObject result = new JSONObject();
                result.put("size", file.length());
                // lastModified is in milliseconds; dividing by 1000 reports whole seconds, so 5500
                // becomes 5.
                result.put("createTime", file.lastModified() / 1000L);
                callback.onResult(AbsModule.packageResultData(event, 0, result));
            } catch (Exception ignored) {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
            }
        } else {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
        }
    }

    public final void getSavedFileList(String event, String params, IApiCallback callback) {
        String storeDir = getStoreDir();
        File file = new File(storeDir);
        JSONObject result = new JSONObject();
        JSONArray fileList = new JSONArray();
        for (File savedFile : file.listFiles()) {
            fileList.put("wdfile://" + savedFile.getName());
        }
        try {
            result.put("fileList", fileList);
            callback.onResult(AbsModule.packageResultData(event, 0, result));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    public final void removeSavedFile(String event, String params, IApiCallback callback) {
        String filePath;
        try {
            filePath = new JSONObject(params).optString("filePath");
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
            return;
        }
        if (!TextUtils.isEmpty(filePath) && filePath.startsWith("wdfile://")) {
            String localPath = toLocalPath(filePath);
            if (!isInsideStoreDir(localPath)) {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
                return;
            }
            File file = new File(localPath);
            if (file.exists()) {
                // Success is reported as soon as the file existed; the boolean returned by
                // delete() is not consulted.
                file.delete();
                callback.onResult(AbsModule.packageResultData(event, 0, null));
            } else {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
            }
        } else {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
        }
    }

    public final void saveFile(String event, String params, IApiCallback callback) {
        String tempFilePath;
        String filePath;
        try {
            JSONObject jsonObject = new JSONObject(params);
            tempFilePath = jsonObject.optString("tempFilePath");
            filePath = jsonObject.optString("filePath");
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
            return;
        }
        if (TextUtils.isEmpty(tempFilePath)) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            return;
        }
        // The config resolves the temp path, not toLocalPath, so the temp file need not lie in the
        // store directory.
        File tempFile = config.resolveRealFile(this.mContext, tempFilePath);
        String absolutePath = tempFile.getAbsolutePath();
        // Together the two tests reject only a temp file that does not exist.
        if (!tempFile.exists() && !tempFile.isFile()) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            return;
        }
        String storeDir = getStoreDir();
        // Saved files are named by content hash plus the original extension
        StringBuilder sb = new StringBuilder();
        // Because the name comes from the content, saving identical bytes twice yields the same
        // savedFilePath.
        sb.append(FileUtil.getMD5(tempFile));
        sb.append(FileUtil.getExtension(absolutePath));
        String savedName = sb.toString();
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(storeDir);
        pathBuilder.append(File.separator);
        pathBuilder.append(savedName);
        String savedPath = pathBuilder.toString();
        boolean hasFilePath = !TextUtils.isEmpty(filePath);
        if (hasFilePath) {
            // A caller-supplied filePath replaces the hashed destination. The config resolves it,
            // and it is not checked with isInsideStoreDir.
            savedPath = config.resolveRealPath(this.mContext, filePath);
        }
        if (FileUtil.copyFile(absolutePath, savedPath)) {
            File file = new File(savedPath);
            // A true result from the copy is not enough on its own; the destination must also
            // exist before success is reported.
            if (file.exists()) {
                try {
                    JSONObject result = new JSONObject();
                    if (!hasFilePath) {
                        StringBuilder uriBuilder = new StringBuilder();
                        uriBuilder.append("wdfile://");
                        uriBuilder.append(savedName);
                        filePath = uriBuilder.toString();
                    }
                    result.put("savedFilePath", filePath);
                    callback.onResult(AbsModule.packageResultData(event, 0, result));
                } catch (Exception e) {
                    callback.onResult(AbsModule.packageResultData(event, 1, null));
                    e.printStackTrace();
                }
            } else {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
            }
        } else {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
        }
    }
}
