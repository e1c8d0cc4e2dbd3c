// Stand-in for the AnyThink SDK's file helpers (the SDK is not served). unzipFile and
// deleteRecursively answer with an error message, empty where they succeed; clearStaleFiles drops
// what lies in a folder for more than three days.
package com.anythink.expressad.foundation.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils {
    private FileUtils() {
    }

    /** The file name for a url: the hex MD5 of the trimmed url. */
    public static String hashTrimmed(String value) {
        if (value == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.trim().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(value.trim().hashCode());
        }
    }

    public static String readFileToString(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Writes the bytes to the file; false where it can't. */
    public static boolean writeBytesToFile(byte[] data, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static final long STALE_MS = 3L * 24 * 60 * 60 * 1000;

    public static boolean isValidFile(String path) {
        return path != null && new File(path).isFile();
    }

    public static String deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return !file.exists() || file.delete() ? "" : "cannot delete " + file;
    }

    public static void clearStaleFiles(String dir) {
        File[] children = dir == null ? null : new File(dir).listFiles();
        if (children != null) {
            long now = System.currentTimeMillis();
            for (File child : children) {
                if (now - child.lastModified() > STALE_MS) {
                    deleteRecursively(child);
                }
            }
        }
    }

    public static String unzipFile(String zipPath, String destPath) {
        File dest = new File(destPath);
        try (InputStream in = new FileInputStream(zipPath); ZipInputStream zip = new ZipInputStream(in)) {
            String base = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(base)) {
                    return "bad entry " + entry.getName();
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (FileOutputStream write = new FileOutputStream(out)) {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        write.write(buffer, 0, read);
                    }
                }
            }
            return "";
        } catch (IOException e) {
            return String.valueOf(e.getMessage());
        }
    }
}
