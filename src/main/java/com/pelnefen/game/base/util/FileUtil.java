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
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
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
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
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
        return raw == null ? "" : new String(raw, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static boolean copyFile(String src, String dest) {
        byte[] raw = readRawContent(new File(src));
        if (raw == null) {
            return false;
        }
        File out = new File(dest);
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
        return dot > slash ? path.substring(dot) : "";
    }

    public static String toUriString(String path) {
        return new File(path).toURI().toString().replaceFirst("^file:/(?!/)", "file:///");
    }
}
