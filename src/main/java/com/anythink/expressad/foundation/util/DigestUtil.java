/*
 * Computes a lowercase hex digest of a file's contents. The file is memory-mapped and fed to one
 * shared MessageDigest created in the static initializer, and each result byte becomes two hex
 * characters. getFileDigest is synchronized because that shared instance keeps state between
 * update and digest.
 */
package com.anythink.expressad.foundation.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import strings.StringDecoder;

public class DigestUtil {

    private static String cachedKey = StringDecoder.decode("", "");

    // 首先初始化一个字符数组，用来存放每个16进制字符
    public static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    /**
     * Stays null if the algorithm is unavailable; getFileDigest then fails inside its try and
     * returns "".
     */
    public static MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest
                    .getInstance(StringDecoder.decode("", ""));
        } catch (NoSuchAlgorithmException e) {
            System.err.println(DigestUtil.class.getName()
                    + StringDecoder.decode("", ""));
            e.printStackTrace();
        }
    }

    private static String digestFromPath(String filePath) throws IOException {
        File file = new File(filePath);
        return getFileDigest(file);
    }

    // 计算文件的摘要值
    public static synchronized String getFileDigest(File file) throws IOException {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only. Any failure while mapping or hashing returns "",
            // while an IOException from close in the finally block still propagates.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
                    file.length());
            digest.update(byteBuffer);
            // digest() also resets the shared instance, so the next file starts from a clean
            // state.
            byte[] bytes = digest.digest();
            String hex = bytesToHex(bytes, bytes.length);
            return hex;
        } catch (Exception e) {
            return "";
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    // 把结果换成16进制便于阅读
    private static String toHex(byte[] bytes) {
        return bytesToHex(bytes, bytes.length);
    }

    /**
     * @param bytes  字节数组
     * @param length 计算长度
     */
    private static String bytesToHex(byte[] bytes, int length) {
        //每个字节需要2位来存储，所以我们预留出这些空间，在转换过程中就预留不必扩展
        StringBuffer buf = new StringBuffer(length * 2);
        // Converts the first length bytes, e.g. {0x1f, 0xa0} gives "1fa0".
        int end = 0 + length;
        for (int i = 0; i < end; ++i) {
            appendHexByte(bytes[i], buf);
        }
        return buf.toString();
    }

    /**
     * @param bt  字节
     * @param buf 字节缓存
     */
    private static void appendHexByte(byte bt, StringBuffer buf) {
        // byte有8位，和0xf0与后右移4位，就可以得到高4位的值，
        // 就会得到一个0-15之间的数值，对应到hexDigits数组中，
        // 就能得到对应的数值
        char high = hexDigits[(bt & 0xf0) >> 4];
        // 为了得到低四位的值，需要和0x0f与，就会得到一个0-15之间
        // 的数值，就能得到对应的数值。
        char low = hexDigits[bt & 0x0f];
        // The masks keep both indices within 0..15 even for negative bytes, e.g. byte -1 gives
        // indices 15 and 15, which append "ff".
        buf.append(high);
        buf.append(low);
    }


}
