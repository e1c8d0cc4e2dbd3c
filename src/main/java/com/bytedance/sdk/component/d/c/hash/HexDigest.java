package com.bytedance.sdk.component.d.c.hash;

import java.security.MessageDigest;
import strings.StringDecoder;

/**
 * Give a hash number a nice hex presentation.
 * 哈希数字16进制分配类
 */
public class HexDigest {
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
    };

    // hashes the string and returns the digest as lowercase hex; null for empty input or on failure
    public static String digestHex(String url) {
        try {
            if (url == null || url.length() == 0)
                return null;
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode("", ""));
            digest.update(url.getBytes(StringDecoder.decode("", "")));
            byte[] data = digest.digest();
            return toHex(data);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Returns the hex string presentation of the given byte array.
     */
    public static String toHex(byte[] in) {
        if (in == null)
            throw new NullPointerException(StringDecoder.decode("", ""));
        return toHex(in, 0, in.length);
    }


    /**
     * Returns the hex string presentation of the given byte array.
     */
    public static String toHex(byte[] in, int offset, int length) {
        if (in == null)
            throw new NullPointerException(StringDecoder.decode("", ""));
        if (offset < 0 || offset + length > in.length)
            throw new IndexOutOfBoundsException();
        char[] result = new char[length * 2];
        int index = 0;
        for (int i = 0; i < length; i++) {
            int b = in[i + offset] & 0xFF;
            result[index++] = HEX_DIGITS[b >> 4];
            result[index++] = HEX_DIGITS[b & 0xF];
        }
        return new String(result, 0, result.length);
    }
}
