/*
 * Turns strings into hex digests using the MessageDigest algorithm named in the static field
 * algorithm. md5 and hashHexUpper hash the string's default-charset bytes and write each byte as
 * two hex digits, in lower and upper case respectively, while byteToHexStr and byteToHexStrUpper
 * apply the same formatting to raw bytes. hashFilteredHex first re-encodes the string, keeps every
 * second byte except 0xFF and 0xFE up to the string's length, and digests that; toFilteredBytes
 * returns the filtered bytes alone. toHexString renders bytes as one unsigned number padded to two
 * digits per byte.
 */
package com.anythink.expressad.foundation.util;

import android.text.TextUtils;

import com.anythink.expressad.core.CampaignSource;
import strings.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class HashUtil implements CampaignSource
{

    public HashUtil()
    {
    }

    public static String md5(String strParam)
    {
        String retStr = strParam;
        // Null or empty input is returned as is, not hashed, while a missing algorithm returns ""
        // instead.
        if(!TextUtils.isEmpty(strParam))
            try
            {
                StringBuilder hexBuilder;
                MessageDigest messageDigest;
                messageDigest = MessageDigest.getInstance(algorithm);
                messageDigest.reset();
                // getBytes() uses the platform default charset, so the same text can hash
                // differently where that charset differs.
                messageDigest.update(strParam.getBytes());
                byte digestResult[] = messageDigest.digest();
                hexBuilder = new StringBuilder(digestResult.length << 1);
                int digestResultLength = digestResult.length;
                byte msgDigestArr;
                for(int j = 0; j < digestResultLength; j++)
                {
                	msgDigestArr = digestResult[j];
                	// The mask limits the sign-extended int to the high nibble: byte 0xA5 (-91)
                	// gives 10, written "a", and the next line gives "5".
                	hexBuilder.append(Integer.toHexString((msgDigestArr & 0xf0) >>> 4));
                	hexBuilder.append(Integer.toHexString(msgDigestArr & 0xf));
                }
                retStr = hexBuilder.toString().toLowerCase(Locale.US);
            }
            catch(NoSuchAlgorithmException nsae)
            {
                nsae.printStackTrace();
                return "";
            }
        return retStr;
    }

    private static String hashHexUpper(String input)
    {
        String retStr = "";
        try
        {
        	StringBuilder hexBuilder;
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.reset();
            // A null input throws a NullPointerException here, which the NoSuchAlgorithmException
            // catch does not handle.
            messageDigest.update(input.getBytes());
            byte digestResult[] = messageDigest.digest();
            hexBuilder = new StringBuilder(digestResult.length << 1);
            int digestResultLength = digestResult.length;
            byte msgDigest;
            for(int j = 0; j < digestResultLength; j++)
            {
                msgDigest = digestResult[j];
                hexBuilder.append(Integer.toHexString((msgDigest & 0xf0) >>> 4));
                hexBuilder.append(Integer.toHexString(msgDigest & 0xf));
            }
            retStr = hexBuilder.toString().toUpperCase(Locale.US);
        }
        catch(NoSuchAlgorithmException nsae)
        {
            // On a missing algorithm, the empty string set above is returned.
            nsae.printStackTrace();
        }
        return retStr;
    }

    private static String byteToHexStrUpper(byte input[])
    {
        byte msgDigest;
        StringBuilder hexBuilder = new StringBuilder(input.length << 1);
        int dgtsLen = input.length;
        int idx = 0;
        for(; idx < dgtsLen; idx++)
        {
            msgDigest = input[idx];
            hexBuilder.append(Integer.toHexString((msgDigest & 0xf0) >>> 4));
            hexBuilder.append(Integer.toHexString(msgDigest & 0xf));
        }

        // Output length is always twice the input length, so {0x0F, 0x10} gives "0F10".
        return hexBuilder.toString().toUpperCase(Locale.US);
    }

    // Keeps every second byte of the encoded string, skipping 0xFF and 0xFE.
    private static byte[] toFilteredBytes(String str)
            throws UnsupportedEncodingException
    {
        int strLength = str.length();
        byte strBytes[] = str.getBytes(StringDecoder.decode("", ""));
        StringDecoder.decode("", "");
        toHexString(strBytes);
        // Sized to the character count, so if fewer bytes pass the filter, the tail stays zero.
        byte dataBytes[] = new byte[strLength];
        int i = 0;
        // Only even indices are read. For encoded bytes {5, 9, -1, 7, 3, 4}, indices 0, 2 and 4
        // are checked, -1 is skipped, and the result starts 5, 3.
        for(int k = 0; k < strBytes.length; k += 2)
        {
            if(strBytes[k] == -1 || strBytes[k] == -2)
                continue;
            dataBytes[i++] = strBytes[k];
            // Stops once one byte per character has been kept, so writes never pass the end of
            // dataBytes.
            if(i == strLength)
                break;
        }

        StringDecoder.decode("", "");
        toHexString(dataBytes);
        return dataBytes;
    }

    private static String hashFilteredHex(String str)
    {
        try
        {
            int strLength = str.length();
            byte strBytes[] = str.getBytes(StringDecoder.decode("", ""));
            StringDecoder.decode("", "");
            toHexString(strBytes);
            // Same filter as toFilteredBytes, and the kept bytes, not the original string bytes,
            // are what gets digested.
            byte filteredBytes[] = new byte[strLength];
            int writePos = 0;
            for(int idx = 0; idx < strBytes.length; idx += 2)
            {
                if(strBytes[idx] == -1 || strBytes[idx] == -2)
                    continue;
                filteredBytes[writePos++] = strBytes[idx];
                if(writePos == strLength)
                    break;
            }

            StringDecoder.decode("", "");
            toHexString(filteredBytes);
            char CH[] = (new char[] {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 
                'a', 'b', 'c', 'd', 'e', 'f'
            });
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(filteredBytes);
            byte digestResult[] = messageDigest.digest();
            int digestResultLength = digestResult.length;
            char hexOutput[] = new char[digestResultLength * 2];
            int outPos = 0;
            for(int idx = 0; idx < digestResultLength; idx++)
            {
                byte digestByte = digestResult[idx];
                // Shift binds tighter than &, so this is (b >>> 4) & 0xf, which drops the sign
                // extension: -91 becomes 0xFFFFFFA5, shifts to 0x0FFFFFFA, and masks to 10, giving
                // 'a'.
                hexOutput[outPos++] = CH[digestByte >>> 4 & 0xf];
                hexOutput[outPos++] = CH[digestByte & 0xf];
            }

            return new String(hexOutput);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return "";
        }
    }

    private static String byteToHexStr(byte data[])
    {
        int dataLen = data.length;
        StringBuilder dataBuilder = new StringBuilder(dataLen << 1);
        int i = 0;
        while (i < dataLen) {
            byte hexByte = data[i];
            // 240 and 15 are the high- and low-nibble masks 0xf0 and 0xf.
            dataBuilder.append(Integer.toHexString((hexByte & 240) >>> 4));
            dataBuilder.append(Integer.toHexString(hexByte & 15));
            i++;
        }
        return dataBuilder.toString().toLowerCase(Locale.US);
    }

    // Hex of the bytes read as an unsigned number, left-padded with '0' to two digits per byte.
    private static String toHexString(byte[] bs)
    {
        byte byteArray[];

        if (bs == null) {
            return "";
        }
        if (bs.length == 0) {
            return "";
        }
        int bs2 = bs.length * 2;
        byteArray = new byte[bs2];
        for (int i = 0; i < bs2; i++) {
            // 48 is '0', so positions not covered by the number below stay as leading zeros.
            byteArray[i] = 48;
        }
        byte[] bs2RealArray = new byte[bs.length + 1];
        // A leading zero byte makes BigInteger read the bytes as positive, so 0xFF gives "ff"
        // rather than a negative value.
        bs2RealArray[0] = 0;
        System.arraycopy((byte[])bs, (int)0, (byte[])bs2RealArray, (int)1, (int)bs.length);
        byte[] bs3 = new BigInteger(bs2RealArray).toString(16).getBytes();
        // Right-aligns the digits: {0x00, 0x0A} gives BigInteger 10, which prints as "a" and is
        // copied into "0000" as "000a".
        System.arraycopy((byte[])bs3, (int)0, (byte[])byteArray, (int)(bs2 - bs3.length), (int)bs3.length);
        return new String(byteArray);
    }



    static {
        // Set once at class load and read by md5, hashHexUpper and hashFilteredHex.
        algorithm = StringDecoder.decode("", "");
    }

	public static String algorithm;

}
