// Stand-in for the resource updater's package check: the MD5 of the stream must be the one the update check gave.
package com.bykv.vk.openvk.preload.geckox.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public final class FileVerifier {
    private FileVerifier() {}

    public static void verify(InputStream in, String md5) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf, 0, buf.length)) > 0) {
            digest.update(buf, 0, n);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        if (md5 == null || !md5.equalsIgnoreCase(hex.toString())) {
            throw new IOException("md5 mismatch: expected " + md5 + ", got " + hex);
        }
    }

    public static void verifyMd5(InputStream in, String md5) throws Exception {
        verify(in, md5);
    }
}
