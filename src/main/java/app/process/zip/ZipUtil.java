/*
 * Extracts a zip archive entry by entry into a directory, checking that each entry's path stays
 * inside it.
 */
package app.process.zip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files (game packages, files a game unzips).
 */
public final class ZipUtil {
    private ZipUtil() {
    }

    public static boolean unzip(String zipPath, String dir) {
        return unzipWithCharset(zipPath, dir, "UTF-8");
    }

    /**
     * Unpacks every entry under dir, entry names read in the given charset; false when the zip
     * can't be read or an entry would land outside dir.
     */
    public static boolean unzipWithCharset(String zipPath, String dir, String charset) {
        File target = new File(dir);
        // An unknown charset name makes Charset.forName throw IllegalArgumentException, which
        // gives false, like a missing or unreadable file.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath), Charset.forName(charset))) {
            // The trailing separator stops a sibling directory such as "game2" from passing the
            // prefix test for "game".
            String base = target.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            boolean any = false;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(target, entry.getName());
                if (!out.getCanonicalPath().startsWith(base)) {
                    // An entry such as "../x" stops the whole unpack; entries already written stay
                    // on disk.
                    return false;
                }
                any = true;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made even when the zip lists no entry for them.
                out.getParentFile().mkdirs();
                try (OutputStream stream = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        stream.write(buffer, 0, n);
                    }
                }
            }
            // A zip with no entries gives false.
            return any;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }
}
