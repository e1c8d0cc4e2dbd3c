/*
 * Encrypts and decrypts strings with javax.crypto, producing Base64 text when encrypting and
 * reading Base64 text when decrypting. Two methods take a key and an IV. The other two take only a
 * key and share the lazily filled cipherAlgorithm transformation name, which decodeString produces
 * once by XOR. Each method catches its own failures, logs or prints them, and returns null instead
 * of throwing.
 */
package com.bytedance.sdk.component.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.component.utils.Logger2;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import strings.StringDecoder;

public class CipherUtils {
    /**
     * Filled on first use by encryptAes or decryptAes and reused after that; no lock guards it, so
     * two threads can both fill it.
     */
    private static String cipherAlgorithm;

    @Deprecated
    public static String encryptAes(String data, String key) {
        try {
            // key.getBytes() uses the platform charset, so the key's byte length must suit the
            // algorithm, or construction or init throws and null is returned.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), StringDecoder.decode("", ""));
            if (TextUtils.isEmpty(cipherAlgorithm)) {
                cipherAlgorithm = decodeString(StringDecoder.decode("", ""));
            }
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            // Mode 1 is Cipher.ENCRYPT_MODE; no IV is passed here.
            cipher.init(1, keySpec);
            // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StringDecoder.decode("", ""))), 0);
        } catch (Throwable th) {
            Logger2.debug(th.getMessage());
            return null;
        }
    }

    public static String decryptAesCbc(String data, String iv, String key) {
        // Null or empty input returns null before any key or cipher work is done.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            byte[] encrypted = Base64.decode(data, 0);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), StringDecoder.decode("", ""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode("", ""));
            // Mode 2 is Cipher.DECRYPT_MODE; the IV bytes must equal those used to encrypt and
            // have the length the cipher's block size requires.
            cipher.init(2, keySpec, new IvParameterSpec(iv.getBytes()));
            byte[] desResult = cipher.doFinal(encrypted);
            // The plaintext bytes are turned into text with the platform charset, not with a
            // charset named explicitly as in the encrypt methods.
            return new String(desResult);
        } catch (Throwable th) {
            Logger2.error(th.getMessage());
            return null;
        }
    }

    public static String encryptAesCbc(String data, String iv, String key) {
        // The key spec is built outside the try block, so a null key throws to the caller instead
        // of returning null.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), StringDecoder.decode("", ""));
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode("", ""));
            cipher.init(1, keySpec, new IvParameterSpec(iv.getBytes()));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StringDecoder.decode("", ""))), 0);
        } catch (Throwable th) {
            Logger2.error(th.getMessage());
            return null;
        }
    }

    @Deprecated
    public static String decryptAes(String data, String key) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            byte[] encrypted = Base64.decode(data, 0);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), StringDecoder.decode("", ""));
            if (TextUtils.isEmpty(cipherAlgorithm)) {
                cipherAlgorithm = decodeString(StringDecoder.decode("", ""));
            }
            Cipher cipher = Cipher.getInstance(cipherAlgorithm);
            cipher.init(2, keySpec);
            byte[] desResult = cipher.doFinal(encrypted);
            return new String(desResult);
        } catch (Exception ex) {
            // Unlike the other methods, this one prints the stack trace rather than logging, and
            // catches only Exception.
            ex.printStackTrace();
            return null;
        }
    }

    // XOR-decodes the string with a fixed key that only touches positions 4 to 6
    public static String decodeString(String encodedString) {
        // The key array is as long as the input, so xorBytes uses key[i] for byte i. The input
        // needs at least 7 characters, or the write to xorKey[6] throws. Example: "abcdefg"
        // becomes "abcdcgf", since 'e'^6 is 'c', 'f'^1 is 'g' and 'g'^1 is 'f'.
        int[] xorKey = new int[encodedString.length()];
        xorKey[4] = 6;
        xorKey[5] = 1;
        xorKey[6] = 1;
        byte[] xorBytes = xorBytes(encodedString.getBytes(), xorKey);
        return new String(xorBytes);
    }

    public static byte[] xorBytes(byte[] inputBytes, int[] key) {
        // Null or empty input, or a null or empty key, returns the input array itself unchanged.
        if (inputBytes == null || inputBytes.length == 0 || key == null || key.length == 0) {
            return inputBytes;
        }
        byte[] outputBytes = new byte[inputBytes.length];
        for (int i = 0; i < inputBytes.length; i++) {
            // The key repeats by index modulo its length; with a 3-slot key, byte 4 uses key[1].
            // The cast keeps only the low 8 bits of the int result.
            outputBytes[i] = (byte) (inputBytes[i] ^ key[i % key.length]);
        }
        return outputBytes;
    }
}
