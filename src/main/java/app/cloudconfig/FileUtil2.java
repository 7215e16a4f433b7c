/*
 * Reads and writes JSONObject files. loadJson reads the whole file into one string and parses it.
 * It returns null for an empty path, a missing or empty file, or content that does not parse.
 * saveJson serializes the object, streams the bytes into the target file in 4096-byte chunks after
 * deleting any existing file, then flushes and syncs it to disk.
 */
package app.cloudconfig;

import android.text.TextUtils;

import app.log.LogHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class FileUtil2 {

    /**
     * A missing file is caught separately and yields null without logging, while read and parse
     * errors are logged and also yield null.
     */
    private static JSONObject loadJsonFile(final File file) {
        if (file == null) {
            return null;
        }
        LogHelper.info("FileUtil", "load json file length : " + file.length());
        BufferedReader bufferedReader = null;
        JSONObject result = null;
        FileReader fileReader = null;
        try {
            final StringBuilder sb = new StringBuilder();
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            String text = null;
            int lines = 0;
            while ((text = bufferedReader.readLine()) != null) {
                // Lines are joined with no separator, which JSON parsing tolerates because line
                // breaks there are only whitespace.
                sb.append(text);
                lines++;
            }
            // An empty file skips parsing, so it returns null rather than throwing.
            if (sb.length() > 0) {
                result = new JSONObject(sb.toString());
            }
            LogHelper.info("FileUtil", "load json file lines : " + lines);
        } catch (FileNotFoundException e) {

        } catch (Exception e) {
            LogHelper.errorWithThrowable("FileUtil", "load json failed", e);
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {

                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {

                }
            }
        }

        return result;
    }

    public static JSONObject loadJson(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        LogHelper.debug("FileUtil", "load json real");
        return loadJsonFile(new File(filePath));
    }

    /**
     * Returns false only when opening, writing or closing throws IOException. A failed sync is
     * logged but the method still returns true.
     */
    private static boolean copyStream(InputStream inputStream, File dest) {
        boolean success = true;
        try {
            // The old file is deleted first, so a failed copy leaves no previous content behind.
            if (dest.exists()) {
                dest.delete();
            }
            final FileOutputStream outputStream = new FileOutputStream(dest);
            try {
                int n;
                final byte[] buffer = new byte[4096];
                while (-1 != (n = inputStream.read(buffer))) {
                    outputStream.write(buffer, 0, n);
                }
            } finally {
                outputStream.flush();
                try {
                    // Syncing the descriptor forces the written bytes to storage before close.
                    outputStream.getFD().sync();
                } catch (IOException e) {
                    LogHelper.errorWithThrowable("FileUtil", "copy file error", e);
                }
                outputStream.close();
            }
        } catch (IOException e) {
            LogHelper.errorWithThrowable("FileUtil", "copy file error#1", e);
            success = false;
        }
        return success;
    }

    private static boolean writeJsonFile(final JSONObject json, final File file) {
        ByteArrayInputStream bais = null;
        boolean success = false;
        try {
            // getBytes without a charset uses the platform default encoding.
            final byte[] bytes = json.toString().getBytes();
            LogHelper.info("FileUtil", bytes.length + " into " + file);

            bais = new ByteArrayInputStream(bytes);
            // The result of copyStream is returned as is; closing the in-memory stream cannot lose
            // data.
            success = copyStream(bais, file);
        } finally {
            if (bais != null) {
                try {
                    bais.close();
                } catch (final Exception e) {

                }
            }
        }

        return success;
    }

    public static boolean saveJson(final JSONObject json, final String filePath) {
        return writeJsonFile(json, new File(filePath));
    }
}
