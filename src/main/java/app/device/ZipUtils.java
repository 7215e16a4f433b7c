/*
 * Extracts zip archives into an existing directory, from a stream or a file path, with both entry
 * points sharing extractEntries. Each entry's canonical path is checked against the output folder
 * before anything is written, parent directories are created along the way, and file entries are
 * copied in 1 KB chunks. Extraction errors are rethrown as RuntimeException after the streams are
 * closed, and decompressFile also deletes the output folder then. unzip lists the entry names with
 * ZipFile first, then runs decompress and turns its RuntimeException into IOException.
 */
package app.device;

import app.log.LogHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * outFolder must already be a directory, and the returned path ends with the separator. Once
     * the checks pass, the given stream is closed whether or not extraction succeeds.
     */
    public static String decompress(InputStream in, String outFolder) throws IOException {
        if (in == null) {
            throw new RuntimeException("需要解压的文件不合法!");
        }
        File outDir = new File(outFolder);
        if (!outDir.isDirectory()) {
            throw new RuntimeException("输出路径不合法!");
        }
        // The trailing separator lets extractEntries build paths by plain concatenation, so out
        // plus a/b.txt becomes out/a/b.txt.
        if (!outFolder.endsWith(File.separator)) {
            outFolder += File.separator;
        }
        // Holding the exception lets both streams close before it is rethrown.
        Exception exception = null;
        ZipInputStream zis = new ZipInputStream(in); 
        try {
            extractEntries(outFolder, zis);
        } catch (Exception e) {
            exception = e;
        }
        zis.close();
        in.close();
        if (exception != null) {
            throw new RuntimeException("解压失败：", exception);
        }
        return outFolder;
    }

    public static String decompressFile(String filePath, String outFolder) throws IOException {
        File path = new File(filePath);
        if (path.isDirectory()) {
            throw new RuntimeException("需要解压的文件不合法!");
        }
        File outDir = new File(outFolder);
        if (!outDir.isDirectory()) {
            throw new RuntimeException("输出路径不合法!");
        }
        if (!outFolder.endsWith(File.separator)) {
            outFolder += File.separator;
        }
        Exception exception = null;
        FileInputStream fis = new FileInputStream(filePath);
        ZipInputStream zis = new ZipInputStream(fis); 

        try {
            extractEntries(outFolder, zis);
        } catch (Exception e) {
            exception = e;
        }
        zis.close();
        fis.close();
        if (exception != null) {
            // On failure FileUtils.deleteDirectory is given the output folder itself.
            FileUtils.deleteDirectory(outFolder);
            throw new RuntimeException("解压失败：", exception);
        }
        LogHelper.debug("gamesdk_ZipUtils", "decompressionFile: " + outFolder);
        return outFolder;
    }

    private static void extractEntries(String outFolder, ZipInputStream in) throws IOException {
        ZipEntry zipEntry = in.getNextEntry();
        LogHelper.debug("gamesdk_ZipUtils", "decompressionFile nextEntry: " + (zipEntry != null ? zipEntry.getName() : null));
        // The canonical base is computed once; for example ../x under out resolves to a sibling of
        // out, fails both tests below and aborts the whole extraction.
        String basePath = new File(outFolder).getCanonicalPath();
        while (zipEntry != null) {
            String entryName = zipEntry.getName();
            // Reject entries that would be written outside the output folder
            String entryPath = new File(outFolder + entryName).getCanonicalPath();
            // Exact equality admits an entry that resolves to the folder itself, such as ./; the
            // separator suffix stops a sibling named out2 from passing a prefix test for out.
            if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
                throw new IOException("Invalid zip entry: " + entryName);
            }
            // 创建多级目录
            String[] names = entryName.split("/");
            StringBuilder dir = new StringBuilder();
            // Example: a/b.c/d.txt creates only a/, since b.c contains a dot and is skipped;
            // FileUtils.createFile is then called for the full path.
            for (int i = 0; i < names.length - 1; i++) {
                String name = names[i];
                // Parent segments without a dot are treated as directories and created along the
                // way. The last segment is the entry's own name and is handled below.
                if (!name.contains(".")) {
                    dir.append(name).append("/");
                    FileUtils.createDirectory(outFolder + dir.toString());
                }
            }
            entryName = outFolder + entryName;
            // Names ending in a slash are directory entries; anything else is written as a file,
            // reading the current entry until the stream returns -1 at its end.
            if (!entryName.endsWith("/")) {
                File file = new File(entryName);
                FileUtils.createFile(entryName);
                LogHelper.debug("gamesdk_ZipUtils", "decompressionFile: " + file.getAbsolutePath());
                FileOutputStream fos = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
                bos.close();
                fos.close();
            } else {
                FileUtils.createDirectory(entryName);
            }
            // Closing the entry moves the stream to the next one; the loop ends when getNextEntry
            // returns null.
            in.closeEntry();
            zipEntry = in.getNextEntry();
        }
    }

    /**
     * Extracts the zip file into destDir, made if missing, and returns its entries as files there,
     * in the zip's order. Failures come as IOException.
     */
    public static List<File> unzip(String zipPath, String destDir) throws IOException {
        List<File> files = new ArrayList<>();
        // Names come from the archive's directory before extraction, so the list holds every
        // entry, directories included.
        try (ZipFile zip = new ZipFile(zipPath)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                files.add(new File(destDir, entry.getName()));
            }
        }
        // mkdirs makes destDir, so the directory check in decompress passes.
        new File(destDir).mkdirs();
        try {
            decompress(new FileInputStream(zipPath), destDir);
        } catch (RuntimeException e) {
            // For an extraction failure the cause is the original exception; a failed argument
            // check carries only its message and a null cause.
            throw new IOException(e.getMessage(), e.getCause());
        }
        return files;
    }
}
