/*
 * Bridges a script-side file-system API to Android java.io.File work: every public method takes an
 * event name, a JSON parameter string and a callback, parses the parameters, maps each caller path
 * to a real File through appConfig.resolveRealFile, checks existence, type and permission, then
 * does the operation directly or through FileUtil, ZipUtil or Base64. Each path through a method
 * reports exactly once through callback.onResult, wrapping the payload with packageResultData and
 * status 0 on success or 1 on failure, usually with an errMsg. The methods share only appConfig
 * and storePath, both set in the constructor and never reassigned, so calls need no particular
 * order. A JSONException anywhere inside a method, including a malformed params string, ends in
 * status 1 with a null payload, except in stat.
 */
package app.file;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import app.process.zip.ZipUtil;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.utils.StringUtil;
import com.pelnefen.game.base.util.FileUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The names pair most operations in a plain and a Sync spelling; the part after the prefix matches
 * a public method name below in most cases.
 */
@LetoApi(names = {
        "FileSystemManager_appendFile",
        "FileSystemManager_access",
        "FileSystemManager_accessSync",
        "FileSystemManager_appendFileSync",
        "FileSystemManager_copyFile",
        "FileSystemManager_copyFileSync",
        "FileSystemManager_getSavedFileList",
        "FileSystemManager_getFileInfo",
        "FileSystemManager_mkdir",
        "FileSystemManager_mkdirSync",
        "FileSystemManager_removeSavedFile",
        "FileSystemManager_readFileSync",
        "FileSystemManager_renameSync",
        "FileSystemManager_rmdirSync",
        "FileSystemManager_readdir",
        "FileSystemManager_rename",
        "FileSystemManager_readFile",
        "FileSystemManager_rmdir",
        "FileSystemManager_readdirSync",
        "FileSystemManager_saveFile",
        "FileSystemManager_stat",
        "FileSystemManager_saveFileSync",
        "FileSystemManager_statSync",
        "FileSystemManager_unlink",
        "FileSystemManager_unlinkSync",
        "FileSystemManager_unzip",
        "FileSystemManager_writeFile",
        "FileSystemManager_writeFileSync",
        "FileSystemManager_resolveUrlSync"

})
public final class ShareModuleA extends AbsModule {

    // storePath is computed once here, so getSavedFileList keeps listing the same directory for
    // the life of this instance even if appConfig would later answer differently.
    public ShareModuleA(Context context, AppConfig appConfig) {
        super(context);
        this.appConfig = appConfig;
        storePath = appConfig.getMiniAppStorePath(context);
    }

    // appConfig resolves every caller path in every method; storePath is read only by
    // getSavedFileList.
    private AppConfig appConfig;
    private String storePath;

    // Succeeds with no payload when the resolved path exists, whether it is a file or a directory,
    // since only File.exists is tested; no read or write permission is checked.
    public final void access(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject paramsObj = new JSONObject(params);
            String filePath = paramsObj.optString("path");
            if (TextUtils.isEmpty(filePath)) {
                resultObj.put("errMsg", "path is not set");
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            File realFile = appConfig.resolveRealFile(this.mContext, filePath);
            if (realFile.exists()) {
                callback.onResult(AbsModule.packageResultData(event, 0, null));
                return;
            }
            resultObj.put("errMsg", String.format("fail no such file or directory %s", filePath));
            callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onResult(AbsModule.packageResultData(event, 1, null));
        }
    }

    // Appends to a file that must already exist, be a regular file and be writable; unlike
    // writeFile it never creates the file, and an absent encoding defaults to utf8 rather than
    // staying empty.
    public final void appendFile(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject paramsObj = new JSONObject(params);
            String filePath = paramsObj.optString("filePath");
            String data = paramsObj.optString("data");
            // The utf8 fallback applies when the key is missing; an explicit empty string stays
            // empty, skips the whitelist below and is handed to FileUtil.write as is.
            String encoding = paramsObj.optString("encoding", "utf8");
            if (TextUtils.isEmpty(filePath)) {
                resultObj.put("errMsg", "filePath is not set");
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            // Empty data is rejected, so appending nothing is reported as an error instead of
            // succeeding without a write.
            if (TextUtils.isEmpty(data)) {
                resultObj.put("errMsg", "data is not set");
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            File realFile = appConfig.resolveRealFile(this.mContext, filePath);
            // Checks run in a fixed order, existence, then directory, then writability, so a
            // missing path always reports no such file even if it would also be unwritable.
            if (!realFile.exists()) {
                resultObj.put("errMsg", String.format("fail no such file or directory, open %s", filePath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            if (realFile.isDirectory()) {
                resultObj.put("errMsg", String.format("fail illegal operation on a directory, open %s", filePath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            if (!realFile.canWrite()) {
                resultObj.put("errMsg", String.format("fail permission denied, open %s", filePath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            byte[] bytes = null;
            if (!TextUtils.isEmpty(encoding)) {
                // Case-insensitive whitelist of accepted encodings; anything else fails before the
                // file is touched, for example "UTF-32" or "gbk".
                if (!encoding.equalsIgnoreCase("ascii") && !encoding.equalsIgnoreCase("base64") && !encoding.equalsIgnoreCase("binary") && !encoding.equalsIgnoreCase("hex") && !encoding.equalsIgnoreCase("ucs2") && !encoding.equalsIgnoreCase("ucs-2") && !encoding.equalsIgnoreCase("utf16le") && !encoding.equalsIgnoreCase("utf-16le") && !encoding.equalsIgnoreCase("utf-8") && !encoding.equalsIgnoreCase("utf8") && !encoding.equalsIgnoreCase("latin1")) {
                    resultObj.put("fail", String.format("file encoding is not support %s, open %s", encoding, filePath));
                    callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                    return;
                }
                // Aliases collapse to one Java charset name, so "UCS2", "ucs-2" and "utf16le" all
                // become utf-16le; "utf-16le", "utf8", "utf-8", "ascii" and "latin1" pass through
                // unchanged as charset names.
                if (encoding.equalsIgnoreCase("ucs2") || encoding.equalsIgnoreCase("ucs-2") || encoding.equalsIgnoreCase("utf16le")) {
                    encoding = "utf-16le";
                } else if (encoding.equalsIgnoreCase("binary")) {
                    //这里把binary修改为ascii
                    encoding = "ascii";
                }
            }
            // Only base64 and hex input is turned into raw bytes; every other encoding keeps data
            // as text for FileUtil.write to encode. Flag 2 is Base64.NO_WRAP, the same flag
            // readFile uses for output.
            if ("base64".equalsIgnoreCase(encoding)) {
                bytes = Base64.decode(data, 2);
            } else if ("hex".equalsIgnoreCase(encoding)) {
                bytes = StringUtil.fromHex(data);
            }
            // Raw bytes are re-wrapped as an ISO-8859-1 string, which maps each byte 0 to 255 onto
            // one char of the same value, and encoding is switched to match so the write turns
            // each char back into its original byte. Example: base64 "AP8=" decodes to 0x00 0xFF,
            // becomes chars U+0000 U+00FF, and is written as the same two bytes.
            if (bytes != null) {
                try {
                    data = new String(bytes, "iso-8859-1");
                    encoding = "iso-8859-1";
                } catch (UnsupportedEncodingException e) {
                    resultObj.put("errMsg", String.format("fail to decode data with encoding %s", new Object[]{encoding}));
                    callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                    return;
                }
            }
            // Passes true where writeFile passes false; that flag is the only difference between
            // the two write calls.
            if (FileUtil.write(realFile.getAbsolutePath(), data, encoding, true)) {
                callback.onResult(AbsModule.packageResultData(event, 0, null));
            } else {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
            }
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    // Copies srcPath to destPath; the destination's parent directory must already exist and be
    // writable, and an existing destination is not rejected, only required to be writable.
    public final void copyFile(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject paramsObj = new JSONObject(params);
            String srcPath = paramsObj.optString("srcPath");
            String destPath = paramsObj.optString("destPath");
            if (TextUtils.isEmpty(srcPath)) {
                resultObj.put("errMsg", "srcPath is not set");
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            if (TextUtils.isEmpty(destPath)) {
                resultObj.put("errMsg", "destPath is not set");
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            // Only existence of the source is checked, not its type or readability; those cases
            // are left to FileUtil.copyFile, whose boolean then decides the status.
            File srcFile = appConfig.resolveRealFile(this.mContext, srcPath);
            if (!srcFile.exists()) {
                resultObj.put("errMsg", String.format("fail no such file or directory, copyFile %s -> %s", srcPath, destPath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            // Both a missing source and a missing destination directory produce the same message
            // naming both paths, so the caller cannot tell them apart from errMsg alone.
            File destFile = appConfig.resolveRealFile(this.mContext, destPath);
            File destDir = destFile.getParentFile();
            if (!destDir.exists()) {
                resultObj.put("errMsg", String.format("fail no such file or directory, copyFile %s -> %s", srcPath, destPath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            // Permission rule: the directory must be writable and the target either absent or
            // writable. Example: a writable directory holding a read-only destination file fails
            // with permission denied and no copy is attempted.
            if (destDir.canWrite() && (!destFile.exists() || destFile.canWrite())) {
                if (FileUtil.copyFile(srcFile.getAbsolutePath(), destFile.getAbsolutePath())) {
                    callback.onResult(AbsModule.packageResultData(event, 0, null));
                    return;
                } else {
                    callback.onResult(AbsModule.packageResultData(event, 1, null));
                    return;
                }
            }
            resultObj.put("fail", String.format("fail permission denied, copyFile %s -> %s", srcPath, destPath));
            callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    // Reports only a size for an existing path; since only existence is tested, a directory path
    // is also passed to FileUtil.getFileSize.
    public final void getFileInfo(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            String filePath = new JSONObject(params).optString("filePath");
            if (TextUtils.isEmpty(filePath)) {
                resultObj.put("errMsg", String.format("filePath is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            File realFile = appConfig.resolveRealFile(this.mContext, filePath);
            if (realFile.exists()) {
                resultObj.put("size", FileUtil.getFileSize(realFile.getAbsolutePath()));
                callback.onResult(AbsModule.packageResultData(event, 0, resultObj));
                return;
            }
            resultObj.put("errMsg", String.format("fail file not exit %s", filePath));
            callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    public final void getSavedFileList(final String event, final String params, final IApiCallback callback) {
        ArrayList allFiles = FileUtil.getAllFiles(new File(this.storePath), this.storePath, true);
        JSONObject resultObj = new JSONObject();
        try {
            JSONArray fileArray = new JSONArray();
            if (allFiles != null && allFiles.size() > 0) {
                for (int i = 0; i < allFiles.size(); i++) {
                    // Each serialized entry must carry a filePath string; if getString finds none
                    // it throws JSONException and the whole call fails with status 1 and no
                    // partial list.
                    JSONObject fileObj = new JSONObject(new Gson().toJson(allFiles.get(i)));
                    fileObj.put("filePath", String.format("%s%s", "wdfile://", fileObj.getString("filePath")));
                    fileArray.put(fileObj);
                }
            }
            resultObj.put("fileList", fileArray);
            callback.onResult(AbsModule.packageResultData(event, 0, resultObj));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    // Creates one directory; any existing file or directory at dirPath fails. Without recursive
    // the parent must already exist; with recursive a missing parent is allowed and creating it is
    // left to FileUtil.createDir.
    public final void mkdir(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject paramsObj = new JSONObject(params);
            String dirPath = paramsObj.optString("dirPath");
            boolean isRecursive = paramsObj.optBoolean("recursive", false);
            if (TextUtils.isEmpty(dirPath)) {
                resultObj.put("errMsg", String.format("dirPath is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            File realFile = appConfig.resolveRealFile(this.mContext, dirPath);
            if (realFile.exists()) {
                resultObj.put("errMsg", String.format("fail file already exists %s", dirPath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            File parentFile = realFile.getParentFile();
            // The branch is entered when recursive is set or the parent exists; only the remaining
            // case, parent missing and recursive false, falls through to the no-such-directory
            // error.
            if (isRecursive || parentFile.exists()) {
                // Writability is checked only on an existing parent; a missing parent under
                // recursive skips the check and createDir's boolean alone decides the status.
                if (!parentFile.exists() || parentFile.canWrite()) {
                    if (FileUtil.createDir(realFile)) {
                        callback.onResult(AbsModule.packageResultData(event, 0, null));
                        return;
                    } else {
                        callback.onResult(AbsModule.packageResultData(event, 1, null));
                        return;
                    }
                }
                resultObj.put("errMsg", String.format("fail permission denied, open %s", dirPath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            // Names only the parent's last path segment. Example: dirPath resolving to /x/a/b with
            // /x/a missing and recursive false reports "fail no such file or directory a".
            resultObj.put("errMsg", String.format("fail no such file or directory %s", parentFile.getName()));
            callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    // Reads the whole file into memory and returns it as a string in data. With no encoding it
    // returns base64 and adds base64:true so the caller knows to decode; base64 and hex give their
    // text forms; any other accepted encoding decodes the bytes as that charset.
    public final void readFile(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject paramsObj = new JSONObject(params);
            String filePath = paramsObj.optString("filePath");
            String encoding = paramsObj.optString("encoding");
            if (TextUtils.isEmpty(filePath)) {
                resultObj.put("errMsg", String.format("filePath is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            File realFile = appConfig.resolveRealFile(this.mContext, filePath);
            if (!realFile.exists()) {
                resultObj.put("errMsg", String.format("fail no such file or directory, open %s", filePath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
            } else if (!realFile.canRead()) {
                resultObj.put("errMsg", String.format("fail permission denied, open %s", filePath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
            } else {
                // The same whitelist and alias mapping as appendFile and writeFile, but without a
                // default: an absent or empty encoding stays empty and selects the
                // base64-with-flag branch below.
                if (!TextUtils.isEmpty(encoding)) {
                    if (!encoding.equalsIgnoreCase("ascii") && !encoding.equalsIgnoreCase("base64") && !encoding.equalsIgnoreCase("binary") && !encoding.equalsIgnoreCase("hex") && !encoding.equalsIgnoreCase("ucs2") && !encoding.equalsIgnoreCase("ucs-2") && !encoding.equalsIgnoreCase("utf16le") && !encoding.equalsIgnoreCase("utf-16le") && !encoding.equalsIgnoreCase("utf-8") && !encoding.equalsIgnoreCase("utf8") && !encoding.equalsIgnoreCase("latin1")) {
                        resultObj.put("errMsg", String.format("file encoding is not support %s, open %s", encoding, filePath));
                        callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                        return;
                    } else if (encoding.equalsIgnoreCase("ucs2") || encoding.equalsIgnoreCase("ucs-2") || encoding.equalsIgnoreCase("utf16le")) {
                        encoding = "utf-16le";
                    } else if (encoding.equalsIgnoreCase("binary")) {
                        //这里把binary修改为ascii
                        encoding = "ascii";
                    }
                }
                // Reached only after exists and canRead both passed; a directory that is readable
                // also reaches here, and the outcome is left to FileUtil.readRawContent.
                byte[] rawBytes = FileUtil.readRawContent(realFile);
                String content = null;
                if (rawBytes != null) {
                    if ("base64".equalsIgnoreCase(encoding)) {
                        // NO_WRAP keeps the base64 text on one line, matching what appendFile and
                        // writeFile decode with the same flag.
                        content = Base64.encodeToString(rawBytes, 2);
                    } else if ("hex".equalsIgnoreCase(encoding)) {
                        content = StringUtil.toHex(rawBytes);
                    } else if (!TextUtils.isEmpty(encoding)) {
                        // Java charset lookup handles the names left after mapping, so "utf8",
                        // "utf-8", "latin1", "ascii" and "utf-16le" are used as given; this
                        // constructor throws the checked UnsupportedEncodingException, which is
                        // why this method catches Exception rather than only JSONException.
                        content = new String(rawBytes, encoding);
                    } else {
                        content = Base64.encodeToString(rawBytes, 2);
                        resultObj.put("base64", true);
                    }
                }
                // content stays null only when readRawContent returned null, which is reported as
                // a bare failure without errMsg.
                if (content == null) {
                    callback.onResult(AbsModule.packageResultData(event, 1, null));
                    return;
                }
                resultObj.put("data", content);
                callback.onResult(AbsModule.packageResultData(event, 0, resultObj));
            }
        } catch (Exception e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    // Lists the names directly inside an existing, readable directory, one level only since
    // FileUtil.readdir is called with false, and returns them as the files array.
    public final void readdir(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            String dirPath = new JSONObject(params).optString("dirPath");
            if (TextUtils.isEmpty(dirPath)) {
                resultObj.put("errMsg", String.format("dirPath is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            File realFile = appConfig.resolveRealFile(this.mContext, dirPath);
            if (!realFile.exists()) {
                resultObj.put("errMsg", String.format("fail no such file or directory %s", dirPath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            } else if (!realFile.isDirectory()) {
                resultObj.put("errMsg", String.format("fail not a directory %s", dirPath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            } else if (!realFile.canRead()) {
                resultObj.put("errMsg", String.format("fail permission denied, open %s", dirPath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            } else {
                // The base path handed to FileUtil.readdir always ends in a slash: /data/x becomes
                // /data/x/, and /data/x/ is left as is.
                String path = realFile.getAbsolutePath();
                if (!path.endsWith("/")) {
                    path = path + "/";
                }
                List fileNames = FileUtil.readdir(realFile, path, false);
                JSONArray fileArray = new JSONArray();
                Iterator it = fileNames.iterator();
                while (it.hasNext()) {
                    // Each element is cast to String, so FileUtil.readdir must return a list of
                    // strings; any other element type would throw ClassCastException, which is not
                    // caught here.
                    fileArray.put((String) it.next());
                }
                resultObj.put("files", fileArray);
                callback.onResult(AbsModule.packageResultData(event, 0, resultObj));
            }
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    // Deletes whatever exists at filePath with no type or permission check, unlike unlink; success
    // depends only on the path existing before FileUtil.deleteFile runs.
    public final void removeSavedFile(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            String filePath = new JSONObject(params).optString("filePath");
            if (TextUtils.isEmpty(filePath)) {
                resultObj.put("errMsg", String.format("filePath is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            File realFile = appConfig.resolveRealFile(this.mContext, filePath);
            if (!realFile.exists()) {
                resultObj.put("errMsg", String.format("fail no such file %s", filePath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            FileUtil.deleteFile(realFile.getAbsolutePath());
            callback.onResult(AbsModule.packageResultData(event, 0, null));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    // Moves oldPath to newPath; the old path must exist and be writable, and the new path's parent
    // must exist and be writable. Whether something already exists at newPath is not checked.
    public final void rename(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject paramsObj = new JSONObject(params);
            String oldPath = paramsObj.optString("oldPath");
            String newPath = paramsObj.optString("newPath");
            if (TextUtils.isEmpty(oldPath)) {
                resultObj.put("errMsg", String.format("oldPath is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            if (TextUtils.isEmpty(newPath)) {
                resultObj.put("errMsg", String.format("newPath is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }

            File oldFile = appConfig.resolveRealFile(this.mContext, oldPath);
            File newFile = appConfig.resolveRealFile(this.mContext, newPath);
            File parentFile = newFile.getParentFile();
            // Existence is checked before writability for both sides, so a missing source and a
            // missing destination directory share one message naming both paths.
            if (!oldFile.exists() || !parentFile.exists()) {
                resultObj.put("errMsg", String.format("fail no such file or directory, rename %s -> %s", oldPath, newPath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            } else if (!oldFile.canWrite() || !parentFile.canWrite()) {
                resultObj.put("errMsg", String.format("fail permission denied, rename %s -> %s", oldPath, newPath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            } else {
                // Status 0 is sent once FileUtil.renameFile has been called; its result is not
                // consulted.
                FileUtil.renameFile(oldFile.getAbsolutePath(), newFile.getAbsolutePath());
                callback.onResult(AbsModule.packageResultData(event, 0, null));
            }
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    // Maps filePath to a URL through appConfig.resolveRealPathUrl without checking that anything
    // exists there, so any non-empty path yields a url.
    public final void resolveUrl(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            String filePath = new JSONObject(params).optString("filePath");
            if (TextUtils.isEmpty(filePath)) {
                resultObj.put("errMsg", String.format("filePath is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }

            resultObj.put("url", appConfig.resolveRealPathUrl(this.mContext, filePath));
            callback.onResult(AbsModule.packageResultData(event, 0, resultObj));
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    // Removes an existing directory; a plain file or missing path reports no such file or
    // directory. A non-empty directory is removed only when recursive is set.
    public final void rmdir(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject paramsObj = new JSONObject(params);
            String dirPath = paramsObj.optString("dirPath");
            boolean isRecursive = paramsObj.optBoolean("recursive", false);
            if (TextUtils.isEmpty(dirPath)) {
                resultObj.put("errMsg", String.format("dirPath is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            File realFile = appConfig.resolveRealFile(this.mContext, dirPath);
            // Testing !isFile rather than isDirectory means any existing path that is not a
            // regular file goes on to the permission and emptiness checks.
            if (realFile.exists() && !realFile.isFile()) {
                if (!realFile.canWrite()) {
                    resultObj.put("errMsg", String.format("fail permission denied, open %s", dirPath));
                    callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                } else if (isRecursive || realFile.list() == null || realFile.list().length <= 0) {
                    FileUtil.rmdir(realFile, isRecursive);
                    callback.onResult(AbsModule.packageResultData(event, 0, null));
                } else {
                    resultObj.put("errMsg", String.format("fail directory not empty %s", dirPath));
                    callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                }
            } else {
                resultObj.put("errMsg", String.format("fail no such file or directory %s", dirPath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
            }
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    // Moves a temporary file to a destination with FileUtil.renameFile; the temp file must exist,
    // and the destination's parent must exist and be writable. When filePath is missing the temp
    // file's own name is used.
    public final void saveFile(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject paramsObj = new JSONObject(params);
            String tempFilePath = paramsObj.optString("tempFilePath");
            String filePath = paramsObj.optString("filePath");
            if (TextUtils.isEmpty(tempFilePath)) {
                resultObj.put("errMsg", String.format("filePath is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            File realTempFile = appConfig.resolveRealFile(this.mContext, tempFilePath);
            if (!realTempFile.exists()) {
                resultObj.put("errMsg", String.format("fail tempFilePath file not exist", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            if (TextUtils.isEmpty(filePath)) {
                // The bare name is then resolved by appConfig like any caller path. Example: a
                // temp path resolving to .../tmp_1.png with no filePath gives filePath
                // "tmp_1.png".
                filePath = realTempFile.getName();
            }
            File realFile = appConfig.resolveRealFile(this.mContext, filePath);
            File parentFile = realFile.getParentFile();
            if (!parentFile.exists()) {
                // These two errors show the resolved absolute parent path rather than the caller's
                // path, unlike most other messages here.
                resultObj.put("errMsg", String.format("fail no such file or directory %s", parentFile.getAbsolutePath()));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            } else if (!parentFile.canWrite()) {
                resultObj.put("errMsg", String.format("fail permission denied, open %s", parentFile.getAbsolutePath()));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            } else {
                // Status 0 is sent once renameFile has been called; its result is not consulted,
                // and nothing here reports the saved path back.
                FileUtil.renameFile(realTempFile.getAbsolutePath(), realFile.getAbsolutePath());
                callback.onResult(AbsModule.packageResultData(event, 0, null));
            }
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }





    // Returns a stats object for a file or directory, or with recursive set for a directory, a map
    // from each entry name to its own stats. Times are in whole seconds and both time fields carry
    // lastModified, since java.io.File exposes no access time.
    public final void stat(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            // The zero-filled stats is added before anything can fail, so every failure response
            // from this method, including the JSON catch below which passes resultObj, still
            // carries a stats object.
            JSONObject statsObj = new JSONObject();
            statsObj.put("mode", 0);
            statsObj.put("size", 0);
            statsObj.put("dev", 0);
            statsObj.put("lastAccessedTime", 0);
            statsObj.put("lastModifiedTime", 0);
            resultObj.put("stats", statsObj);
            // Params are parsed after the placeholder is in place; a malformed params string
            // therefore still yields stats with all zeros alongside status 1.
            JSONObject paramsObj = new JSONObject(params);
            String path = paramsObj.optString("path");
            boolean recursive = paramsObj.optBoolean("recursive", false);
            if (TextUtils.isEmpty(path)) {
                resultObj.put("errMsg", String.format("path is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            File realFile = appConfig.resolveRealFile(this.mContext, path);
            if (realFile.exists()) {
                if (!realFile.canRead()) {
                    resultObj.put("errMsg", String.format("fail permission denied, open %s", path));
                    callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                } else {
                    if (realFile.isDirectory()) {
                        // Recursive listing replaces stats with an object keyed by entry name; the
                        // directory itself gets no entry of its own.
                        if (recursive) {
                            //列出当前目录下的所有文件和目录
                            JSONObject result = new JSONObject();
                            resultObj.put("stats", result);
                            // FileUtil.readdir is called with recursive true here; each returned
                            // name is joined to realFile with new File(realFile, name), so the
                            // names must be relative to this directory for the lookups below to
                            // find the entries.
                            List items = FileUtil.readdir(realFile, realFile.getAbsolutePath(), true);
                            Iterator iterator = items.iterator();
                            while (iterator.hasNext()) {
                                String name = (String) iterator.next();
                                JSONObject item = new JSONObject();

                                File target = new File(realFile, name);
                                if (target.isDirectory()) {
                                    // These mode values are the same ones the single-entry
                                    // branches below use, so a caller can treat both shapes alike.
                                    item.put("mode", 262144);
                                    item.put("size", 0);
                                } else {
                                    item.put("mode", 1048576);
                                    item.put("size", FileUtil.getFileSize(target.getAbsolutePath()));
                                }
                                item.put("dev", 0);
                                // lastModified is in milliseconds and integer division drops the
                                // remainder: 1500 ms becomes 1, and a missing file's 0 stays 0.
                                item.put("lastAccessedTime", target.lastModified() / 1000);
                                item.put("lastModifiedTime", target.lastModified() / 1000);
                                result.put(name, item);
                            }
                        } else {
                            // A non-recursive directory fills the placeholder in place, so
                            // resultObj still points at statsObj.
                            statsObj.put("mode", 262144);
                            statsObj.put("size", 0);
                            statsObj.put("dev", 0);
                            statsObj.put("lastAccessedTime", realFile.lastModified() / 1000);
                            statsObj.put("lastModifiedTime", realFile.lastModified() / 1000);
                        }
                    } else {
                        // Files take this branch whatever recursive says; size comes from
                        // FileUtil.getFileSize.
                        statsObj.put("mode", 1048576);
                        statsObj.put("size", FileUtil.getFileSize(realFile.getAbsolutePath()));
                        statsObj.put("dev", 0);
                        statsObj.put("lastAccessedTime", realFile.lastModified() / 1000);
                        statsObj.put("lastModifiedTime", realFile.lastModified() / 1000);
                    }
                    // One success callback serves all three shapes, sent only after the
                    // readability check passed.
                    callback.onResult(AbsModule.packageResultData(event, 0, resultObj));
                }
            } else {
                resultObj.put("errMsg", String.format("fail no such file or directory %s", path));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
            }
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
            e.printStackTrace();
        }
    }

    // Deletes one regular file; directories are refused with operation not permitted, and the
    // status comes straight from File.delete's boolean.
    public final void unlink(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            String filePath = new JSONObject(params).optString("filePath");
            if (TextUtils.isEmpty(filePath)) {
                resultObj.put("errMsg", String.format("filePath is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            File realFile = appConfig.resolveRealFile(this.mContext, filePath);
            if (!realFile.exists()) {
                resultObj.put("errMsg", String.format("fail no such file or directory %s", filePath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            } else if (realFile.isDirectory()) {
                resultObj.put("errMsg", String.format("fail operation not permitted, unlink %s", filePath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            } else if (!realFile.canWrite()) {
                resultObj.put("errMsg", String.format("fail permission denied, open %s", filePath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            } else if (realFile.delete()) {
                callback.onResult(AbsModule.packageResultData(event, 0, null));
                return;
            } else {
                callback.onResult(AbsModule.packageResultData(event, 1, null));
                return;
            }
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }


    // Extracts a zip archive into an existing target directory with ZipUtil, retrying once with
    // the gbk charset when the first attempt fails.
    public final void unzip(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject paramsObj = new JSONObject(params);
            String zipFilePath = paramsObj.optString("zipFilePath");
            String targetPath = paramsObj.optString("targetPath");
            if (TextUtils.isEmpty(zipFilePath)) {
                resultObj.put("errMsg", String.format("zipFilePath is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            if (TextUtils.isEmpty(targetPath)) {
                resultObj.put("errMsg", String.format("targetPath is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }

            // The zip's type and readability are not checked, only that the path exists; anything
            // else is left to ZipUtil.
            File realZipFile = appConfig.resolveRealFile(this.mContext, zipFilePath);
            if (!realZipFile.exists()) {
                resultObj.put("errMsg", String.format("fail no such file or directory, unzip %s", zipFilePath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }

            File realTargetFile = appConfig.resolveRealFile(this.mContext, targetPath);

            // File.canWrite is false for a path that does not exist, so the target must already
            // exist as well as be writable; nothing here creates it.
            if (!realTargetFile.canWrite()) {
                resultObj.put("errMsg", String.format("fail permission denied, unzip %s", targetPath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
            } else {
                // The first attempt uses ZipUtil's default name decoding; its boolean alone
                // decides whether the gbk retry happens.
                boolean res = ZipUtil.unzip(realZipFile.getAbsolutePath(), realTargetFile.getAbsolutePath());
                //解压失败时采用gbk方式解压
                if (!res && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    res = ZipUtil.unzipWithCharset(realZipFile.getAbsolutePath(), realTargetFile.getAbsolutePath(), "gbk");
                }
                // No errMsg is set on an extraction failure, so the caller gets a bare status 1.
                callback.onResult(AbsModule.packageResultData(event, res ? 0 : 1, null));
            }
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }

    // Writes data to filePath, creating it or replacing its contents; the parent must exist, be a
    // directory and be writable, and an existing target must itself be writable. Unlike
    // appendFile, no default encoding is applied.
    public final void writeFile(final String event, final String params, final IApiCallback callback) {
        JSONObject resultObj = new JSONObject();
        try {
            JSONObject paramsObj = new JSONObject(params);
            String filePath = paramsObj.optString("filePath");
            String data = paramsObj.optString("data");
            String encoding = paramsObj.optString("encoding");
            if (TextUtils.isEmpty(filePath)) {
                resultObj.put("errMsg", String.format("filePath is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            if (TextUtils.isEmpty(data)) {
                resultObj.put("errMsg", String.format("data is not set", new Object[0]));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            }
            File realFile = appConfig.resolveRealFile(this.mContext, filePath);
            File parentFile = realFile.getParentFile();
            // The parent is checked rather than the file, because the file may not exist yet; the
            // target's own type is not checked.
            if (!parentFile.exists()) {
                resultObj.put("errMsg", String.format("fail no such file or directory, open %s", filePath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            } else if (!parentFile.isDirectory()) {
                resultObj.put("errMsg", String.format("fail illegal operation on a directory, open %s", filePath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            } else if (!parentFile.canWrite() || (realFile.exists() && !realFile.canWrite())) {
                resultObj.put("errMsg", String.format("fail permission denied, open %s", filePath));
                callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                return;
            } else {
                byte[] bytes = null;
                // Same whitelist and alias mapping as the other methods; an absent encoding stays
                // empty, skips this block, and data goes to FileUtil.write as text with an empty
                // encoding.
                if (!TextUtils.isEmpty(encoding)) {
                    if (!encoding.equalsIgnoreCase("ascii") && !encoding.equalsIgnoreCase("base64") && !encoding.equalsIgnoreCase("binary") && !encoding.equalsIgnoreCase("hex") && !encoding.equalsIgnoreCase("ucs2") && !encoding.equalsIgnoreCase("ucs-2") && !encoding.equalsIgnoreCase("utf16le") && !encoding.equalsIgnoreCase("utf-16le") && !encoding.equalsIgnoreCase("utf-8") && !encoding.equalsIgnoreCase("utf8") && !encoding.equalsIgnoreCase("latin1")) {
                        resultObj.put("errMsg", String.format("file encoding is not support %s, open %s", encoding, filePath));
                        callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                        return;
                    } else if (encoding.equalsIgnoreCase("ucs2") || encoding.equalsIgnoreCase("ucs-2") || encoding.equalsIgnoreCase("utf16le")) {
                        encoding = "utf-16le";
                    } else if (encoding.equalsIgnoreCase("binary")) {
                        //这里把binary修改为ascii
                        encoding = "ascii";
                    }
                }
                // Base64 and hex input become raw bytes that are then carried through the
                // ISO-8859-1 string so each byte is written unchanged, as in appendFile.
                if ("base64".equalsIgnoreCase(encoding)) {
                    bytes = Base64.decode(data, 2);
                } else if ("hex".equalsIgnoreCase(encoding)) {
                    bytes = StringUtil.fromHex(data);
                }
                if (bytes != null) {
                    try {
                        data = new String(bytes, "iso-8859-1");
                        encoding = "iso-8859-1";
                    } catch (UnsupportedEncodingException e) {
                        resultObj.put("errMsg", String.format("fail to decode data with encoding %s", encoding));
                        callback.onResult(AbsModule.packageResultData(event, 1, resultObj));
                        return;
                    }
                }
                // Passes false where appendFile passes true; that flag is the only difference
                // between the two write calls.
                if (FileUtil.write(realFile.getAbsolutePath(), data, encoding, false)) {
                    callback.onResult(AbsModule.packageResultData(event, 0, null));
                } else {
                    callback.onResult(AbsModule.packageResultData(event, 1, null));
                }
            }
        } catch (JSONException e) {
            callback.onResult(AbsModule.packageResultData(event, 1, null));
            e.printStackTrace();
        }
    }
}
