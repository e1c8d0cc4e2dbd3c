/*
 * Decodes hex text to bytes and decrypts them with a DES key and IV both taken from the key text's
 * UTF-8 bytes, returning the result as UTF-8 text.
 */
package remote;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import app.network.DesEncryptor;
import strings.StringDecoder;

// Opens the pop-up config the server sends: hex text, DES with the key as IV (DesEncryptor's cipher).
public final class ConfigCipher {
    public static String decrypt(String hex, String key) throws Exception {
        // Two hex digits make one byte: "0aff" gives 0x0A, 0xFF; an odd last digit is ignored.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        // DESKeySpec uses the first eight bytes and throws when there are fewer.
        DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(DesEncryptor.transformation);
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(StringDecoder.decode("", "")).generateSecret(spec), new IvParameterSpec(spec.getKey()));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
