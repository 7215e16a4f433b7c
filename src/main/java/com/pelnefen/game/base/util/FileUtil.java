/*
 * Whole-file helpers on java.io: writing text, reading raw bytes or UTF-8 text, copying, hashing,
 * and listing, renaming or removing files and folders. Every read loads the entire file into
 * memory through readRawContent, which copy and hash reuse. Failures come back as false, null or
 * "" rather than as exceptions. readdir builds paths relative to a base folder, and getAllFiles
 * turns those names back into files under the same base.
 */
package com.pelnefen.game.base.util;

import com.vallavan.lib.leto.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File reads and writes of the SDK.
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static boolean write(File file, String content, String charset) {
        return write(file, content, charset, false);
    }

    public static boolean write(File file, String content, String charset, boolean append) {
        if (file == null || content == null) {
            return false;
        }
        File parent = file.getParentFile();
        // Missing parent folders are made first, so a write into a new cache folder succeeds. The
        // result of mkdirs is not checked; a failure shows up as the IOException below.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            // An unknown charset throws UnsupportedEncodingException, which is an IOException, so
            // it also ends in false.
            out.write(content.getBytes(charset));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean write(String path, String content, String charset, boolean append) {
        return write(new File(path), content, charset, append);
    }

    public static byte[] readRawContent(File file) {
        // A missing path or a folder gives null.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the file, which stops the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The file's text (UTF-8), or "" when it can't be read.
     */
    public static String readContent(File file) {
        byte[] raw = readRawContent(file);
        // The bytes are always decoded as UTF-8, whatever charset they were written with.
        return raw == null ? "" : new String(raw, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static boolean copyFile(String src, String dest) {
        byte[] raw = readRawContent(new File(src));
        if (raw == null) {
            return false;
        }
        File out = new File(dest);
        // The destination's folders are made first. The source was already read whole, so a copy
        // onto itself still works.
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (FileOutputStream stream = new FileOutputStream(out)) {
            stream.write(raw);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static String digest(File file, String algorithm) {
        byte[] raw = readRawContent(file);
        if (raw == null) {
            // An unreadable file hashes to "" rather than throwing.
            return "";
        }
        try {
            return StringUtil.toHex(MessageDigest.getInstance(algorithm).digest(raw));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String getMD5(File file) {
        return digest(file, "MD5");
    }

    public static String getSHA1(String path) {
        return digest(new File(path), "SHA-1");
    }

    /**
     * The path's extension with its dot (".png"), or "" when it has none.
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // The dot counts only if it comes after the last slash. "a/b.c/d" has its dot at 3 and its
        // slash at 5, so it gives ""; "img/x.png" gives ".png".
        return dot > slash ? path.substring(dot) : "";
    }

    public static String toUriString(String path) {
        return new File(path).toURI().toString().replaceFirst("^file:/(?!/)", "file:///");
    }

    public static long getFileSize(String path) {
        File file = new File(path);
        // Folders and missing paths report 0.
        return file.isFile() ? file.length() : 0;
    }

    public static boolean createDir(File dir) {
        // An existing folder counts as success without a call to mkdirs.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static boolean renameFile(String from, String to) {
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        return new File(from).renameTo(target);
    }

    /**
     * Removes the folder; one that isn't empty only when recursive.
     */
    public static boolean rmdir(File dir, boolean recursive) {
        // listFiles is null for a plain file or a missing path, so such a path falls through to
        // the delete() below.
        File[] children = dir.listFiles();
        if (children != null && children.length > 0) {
            if (!recursive) {
                return false;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    // Failures inside are not checked; one child left behind makes the final
                    // delete() of this folder return false.
                    rmdir(child, true);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    /**
     * Names of the folder's entries, as paths relative to basePath (with the sub-folders' entries
     * when recursive).
     */
    public static java.util.List<String> readdir(File dir, String basePath, boolean recursive) {
        java.util.List<String> names = new java.util.ArrayList<>();
        File[] children = dir.listFiles();
        if (children == null) {
            return names;
        }
        // The base gets a trailing slash so that stripping it leaves no leading slash: base "/d"
        // and child "/d/a/b.txt" give "a/b.txt".
        String base = basePath.endsWith("/") ? basePath : basePath + "/";
        for (File child : children) {
            String path = child.getAbsolutePath();
            // A child outside the base keeps only its own name.
            names.add(path.startsWith(base) ? path.substring(base.length()) : child.getName());
            if (recursive && child.isDirectory()) {
                // The same base is passed down, so nested names stay relative to the top base
                // rather than to the sub-folder.
                names.addAll(readdir(child, base, true));
            }
        }
        return names;
    }

    /**
     * The files under dir (with sub-folders' when recursive), each as {filePath relative to
     * basePath, size, createTime in seconds}.
     */
    public static java.util.ArrayList<java.util.Map<String, Object>> getAllFiles(File dir, String basePath, boolean recursive) {
        java.util.ArrayList<java.util.Map<String, Object>> files = new java.util.ArrayList<>();
        for (String name : readdir(dir, basePath, recursive)) {
            // The name is resolved against basePath again. This finds the file only because
            // readdir made the name relative to that base; folders are skipped.
            File file = new File(basePath, name);
            if (file.isFile()) {
                java.util.Map<String, Object> item = new java.util.LinkedHashMap<>();
                item.put("filePath", name);
                item.put("size", file.length());
                // The value is the file's last-modified time, converted from milliseconds to
                // seconds.
                item.put("createTime", file.lastModified() / 1000);
                files.add(item);
            }
        }
        return files;
    }
}
