/*
 * Turns a string into a hex string of its message digest, using one shared MessageDigest created
 * once when the class loads. hexDigest encodes the text, digests it under a class-wide lock and
 * hands the bytes to toHex, which writes two characters per byte.
 */
package com.bykv.vk.openvk.component.video.api.util;

import strings.Strings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    private static final MessageDigest DIGEST;
    private static final char[] HEX_DIGITS = {};

    static {
        DIGEST = createDigest();
    }

    private DigestUtil() {
    }

    private static MessageDigest createDigest() {
        try {
            return MessageDigest.getInstance(Strings.StringDecoder.decode("", ""));
        } catch (NoSuchAlgorithmException ignored) {
            return null;
        }
    }

    public static String hexDigest(String string) {
        // A null or empty input and a missing algorithm both give an empty string rather than
        // null.
        if (DIGEST == null || TextUtils.isEmpty(string)) {
            return "";
        }
        byte[] bytes = string.getBytes(Charset.forName(Strings.StringDecoder.decode("", "")));
        byte[] digestBytes;
        // DIGEST is shared by all callers and a MessageDigest is not thread-safe, so digest runs
        // under the class lock; digest also resets the instance for the next call.
        synchronized (DigestUtil.class) {
            digestBytes = DIGEST.digest(bytes);
        }
        return toHex(digestBytes);
    }

    public static String toHex(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        final char[] chars = new char[data.length << 1];
        int i = 0;
        for (byte b : data) {
            // Masking before shifting keeps negative bytes from sign-extending, so for 0xAB the
            // indexes are 10 and then 11.
            chars[i++] = HEX_DIGITS[(b & 0xF0) >> 4];
            chars[i++] = HEX_DIGITS[(b & 0x0F)];
        }
        return new String(chars);
    }
}
