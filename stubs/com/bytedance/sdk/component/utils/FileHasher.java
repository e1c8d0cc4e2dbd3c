// Stand-in for the ad SDK's file helper (com.bytedance.sdk.component.utils): the MD5 hex of a string or a file, which
// names cached files and checks them against the digests the server lists (pangle-components).
package com.bytedance.sdk.component.utils;

import com.bytedance.sdk.component.d.c.hash.HexDigest;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class FileHasher {
    public static String hashString(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return HexDigest.toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    public static String hashFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return HexDigest.toHex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    public static String hash(String text) {
        return hashString(text);
    }

    public static String hash(File file) {
        return hashFile(file);
    }
}
