/*
 * Encrypts and decrypts strings with a symmetric cipher whose key and IV live in shared static
 * arrays. The static block and setKeySeed fill both arrays from one digest of a seed string: its
 * first 32 bytes become the key and the next 16 the IV. encrypt and decrypt pass these arrays to
 * encryptAes and decryptAes, which exchange Base64 text and report any failure as null after
 * printing it. Two helpers convert between bytes and hex text.
 */
package com.anythink.expressad.foundation.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import strings.StringDecoder;

public final class AesUtil {
    private static final String tag;
    private static byte[] aesKey;
    private static byte[] aesIv;

    static {
        tag = StringDecoder.decode("", "");
        aesKey = new byte[32];
        aesIv = new byte[16];
        String seed = StringDecoder.decode("", "");
        if (!TextUtils.isEmpty(seed)) {
            try {
                // key and IV are both taken from a single digest of the seed
                byte[] digest = MessageDigest.getInstance(StringDecoder.decode("", "")).digest(seed.getBytes());
                System.arraycopy(digest, 0, aesKey, 0, 32);
                // Reads digest bytes 32 to 47, so the digest must be at least 48 bytes long; a
                // shorter one throws here, and the exception is only printed.
                System.arraycopy(digest, 32, aesIv, 0, 16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String encrypt(String str) {
        return encryptAes(str, aesKey, aesIv);
    }

    /**
     * Overwrites the shared key and IV in place, so every later encrypt and decrypt uses the new
     * values; an empty seed leaves them unchanged.
     */
    private static void setKeySeed(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            byte[] digest = MessageDigest.getInstance(StringDecoder.decode("", "")).digest(str.getBytes());
            System.arraycopy(digest, 0, aesKey, 0, 32);
            System.arraycopy(digest, 32, aesIv, 0, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static byte[] hexToBytes(String str) {
        // Spaces are removed and letters uppercased before pairing. An odd trailing character is
        // dropped by the integer division; e.g. "a1 B2c" becomes "A1B2C", length 5, giving 2
        // bytes.
        String upperCase = str.trim().replace(" ", "").toUpperCase(Locale.US);
        int length = upperCase.length() / 2;
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            // Each two-character pair gets a StringDecoder prefix before Integer.decode parses it,
            // and & 255 keeps the low eight bits for the byte.
            bArr[i] = (byte) (Integer.decode(new StringBuilder(StringDecoder.decode("", "")).append(upperCase.substring(i2, i2 + 1)).append(upperCase.substring(i2 + 1, i2 + 2)).toString()).intValue() & 255);
        }
        return bArr;
    }

    private static String encryptAes(String str, byte[] bArr, byte[] bArr2) {
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(bArr2);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, StringDecoder.decode("", ""));
            // The provider is added on every call; Security.addProvider leaves the list unchanged
            // when a provider with the same name is already installed.
            Security.addProvider(new AesProvider());
            Cipher instance = Cipher.getInstance(StringDecoder.decode("", ""));
            // Mode 1 is Cipher.ENCRYPT_MODE. The ciphertext is Base64-encoded with the DEFAULT
            // flag, which inserts line breaks into long output.
            instance.init(1, secretKeySpec, ivParameterSpec);
            return new String(Base64.encode(instance.doFinal(str.getBytes()), 0));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptAes(String str, byte[] bArr, byte[] bArr2) {
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(bArr2);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, StringDecoder.decode("", ""));
            Cipher instance = Cipher.getInstance(StringDecoder.decode("", ""));
            // Mode 2 is Cipher.DECRYPT_MODE. Input is Base64-decoded first, and bad Base64 or bad
            // padding lands in the catch and yields null.
            instance.init(2, secretKeySpec, ivParameterSpec);
            return new String(instance.doFinal(Base64.decode(str, 0)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String bytesToHex(byte[] bArr) {
        String str = "";
        for (int i = 0; i < bArr.length; i++) {
            // Masking with 255 maps negative bytes into 0 to 255; e.g. -1 gives "ff" and 10 gives
            // "a". One-digit results go through the helper calls, and two-digit ones are appended
            // as they are.
            String hexString = Integer.toHexString(bArr[i] & 255);
            if (hexString.length() == 1) {
                str = android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", android.support.v4.media.BuilderHelper.newBuilder(str), hexString);
            } else {
                str = android.support.v4.media.ConcatHelper.concat(str, hexString);
            }
        }
        return str;
    }

    private static String decrypt(String str) {
        return decryptAes(str, aesKey, aesIv);
    }

    /**
     * Provider that encryptAes registers, declared as version 1.0, holding two property entries
     * whose names and values come from StringDecoder.
     */
    public static final class AesProvider extends Provider {
        public AesProvider() {
            super(StringDecoder.decode("", ""), 1.0d, StringDecoder.decode("", ""));
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }
}
