/*
 * Encrypts a string with DES and returns the ciphertext as uppercase hex. The cipher
 * transformation and the key algorithm name both come from StringDecoder. The transformation is
 * set once when the class loads. encrypt builds the key from the UTF-8 bytes of key, reuses the
 * same bytes as the IV, and passes the ciphertext to toHex.
 */
package app.network;

import java.nio.charset.Charset;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import strings.StringDecoder;

public final class DesEncryptor {
    public static String transformation = "";
    public static final DesEncryptor INSTANCE;

    /**
     * Each byte becomes exactly two uppercase hex digits, so 0x0A gives "0A" and 0xFF gives "FF".
     * The output is twice the input length, and the builder grows past its initial capacity.
     */
    public static String toHex(byte[] digest) {
        StringBuilder result = new StringBuilder(digest.length);
        for (byte b : digest) {
            // Masking keeps negative bytes in 0..255, so 0xFF becomes "ff" and not a sign-extended
            // "ffffffff".
            int v = b & 0xFF;
            String h = Integer.toHexString(v);
            if (h.length() < 2) {
                result.append(0);
            }
            String upper = h.toUpperCase(Locale.getDefault());
            result.append(upper);
        }
        return result.toString();
    }

    // Returns the input unchanged when encryption fails.
    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            Charset charset = kotlin.text.Charsets.UTF_8;
            // DESKeySpec uses the first eight bytes and throws when there are fewer. That
            // exception is caught, and text is returned unchanged.
            DESKeySpec ks = new DESKeySpec(key.getBytes(charset));
            SecretKey keySpec = SecretKeyFactory.getInstance(StringDecoder.decode("", "")).generateSecret(ks);
            byte[] keyBytes = ks.getKey();
            // The eight key bytes double as the IV, which matches the DES block size.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(keyBytes));
            byte[] encryptedBytes = cipher.doFinal(text.getBytes(charset));
            text = toHex(encryptedBytes);
        } catch (Exception e) {
        }
        return text;
    }

    static {
        transformation = StringDecoder.decode("", "");
        INSTANCE = new DesEncryptor();
    }
}
