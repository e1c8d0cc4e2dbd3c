// Stand-in for the AnyThink SDK's file helpers (the SDK is not served).
package com.anythink.expressad.foundation.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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
}
