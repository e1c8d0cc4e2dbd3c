/*
 * Reads and writes AAC audio specific configs as packed bit fields. a(ParsableBitArray, boolean)
 * reads the object type, the sample rate and the channel configuration, optionally checks and
 * reads the rest of the config, and returns the results with a codecs string in a_3. b(byte[])
 * runs the same read over raw bytes without the extra checks, and b(int, int, int) packs the three
 * fields back into two bytes.
 */
package com.applovin.exoplayer2.b;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableBitArray;
import strings.StringDecoder;

public final class a_2 {

    /**
     * Parsed audio specific config.
     */
    public static final class a_3 {
        /**
         * Sample rate value, either taken from jq or read explicitly.
         */
        public final int js;
        /**
         * Channel count looked up in jr from the channel configuration.
         */
        public final int dL;
        /**
         * Codecs string built from the first object type read.
         */
        public final String dw;

        private a_3(int js, int dL, String dw) {
            this.js = js;
            this.dL = dL;
            this.dw = dw;
        }
    }

    private static final int[] jq = {};
    private static final int[] jr = {};

    /**
     * Reads an AAC audio specific config.
     *
     * @return The sample rate, channel count and codecs string read from the config.
     * @throws ParserException If the config cannot be parsed.
     */
    public static a_3 a(ParsableBitArray bitArray, boolean forceReadToEnd) throws ParserException {
        int audioObjectType = a(bitArray);
        int sampleRate = b(bitArray);
        int channelConfiguration = bitArray.readBits(4);
        // The codecs string uses the object type read first, before the branch below can replace
        // it.
        String codecs = android.support.v4.media.ConcatHelper.buildWithPrefix("", "", new StringBuilder(), audioObjectType);
        // Types 5 and 29 are followed by a second sample rate and object type, which replace the
        // first ones; when that second type is 22, a new channel configuration is read too.
        if (audioObjectType == 5 || audioObjectType == 29) {
            sampleRate = b(bitArray);
            audioObjectType = a(bitArray);
            if (audioObjectType == 22) {
                channelConfiguration = bitArray.readBits(4);
            }
        }
        // Only with forceReadToEnd is the type checked against the accepted list and the rest of
        // the config read; b(byte[]) passes false, so its read stops after the first fields.
        if (forceReadToEnd) {
            if (audioObjectType != 1 && audioObjectType != 2 && audioObjectType != 3 && audioObjectType != 4
                    && audioObjectType != 6 && audioObjectType != 7 && audioObjectType != 17 && audioObjectType != 19
                    && audioObjectType != 20 && audioObjectType != 21 && audioObjectType != 22 && audioObjectType != 23) {
                throw ParserException.createForUnsupportedContainerFeature(StringDecoder.decode("", "") + audioObjectType);
            }
            a(bitArray, audioObjectType, channelConfiguration);
            switch (audioObjectType) {
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    // For these types a 2-bit value follows, and the values 2 and 3 are rejected
                    // as unsupported.
                    int epConfig = bitArray.readBits(2);
                    if (epConfig == 2 || epConfig == 3) {
                        throw ParserException.createForUnsupportedContainerFeature(StringDecoder.decode("", "") + epConfig);
                    }
                    break;
            }
        }

        // channelConfiguration is a 4-bit value from 0 to 15 used as an index into jr, and a -1
        // entry there is rejected as malformed.
        int channelCount = jr[channelConfiguration];
        if (channelCount == -1) {
            throw ParserException.createForMalformedContainer(null, null);
        }

        return new a_3(sampleRate, channelCount, codecs);
    }

    public static a_3 b(byte[] data) throws ParserException {
        return a(new ParsableBitArray(data), false);
    }

    private static int b(ParsableBitArray bitArray) throws ParserException {
        int sampleRate;
        int sampleRateIndex = bitArray.readBits(4);
        // Index 15 escapes to an explicit 24-bit rate, while indices 13 and 14 are rejected.
        if (sampleRateIndex == 0x0F) {
            sampleRate = bitArray.readBits(24);
        } else if (sampleRateIndex < 13) {
            sampleRate = jq[sampleRateIndex];
        } else {
            throw ParserException.createForMalformedContainer(null, null);
        }
        return sampleRate;
    }

    private static int a(ParsableBitArray bitArray) {
        int audioObjectType = bitArray.readBits(5);
        // Value 31 escapes to 32 plus a following 6-bit value, so types run from 0 to 30 and from
        // 32 to 95.
        if (audioObjectType == 31) {
            audioObjectType = 32 + bitArray.readBits(6);
        }
        return audioObjectType;
    }

    private static void a(ParsableBitArray bitArray, int audioObjectType,
                          int channelConfiguration) {
        // A set first flag is only logged as a warning, and parsing continues.
        boolean frameLengthFlag = bitArray.readBit();
        if (frameLengthFlag) {
            Log.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        // A set second flag is followed by 14 bits that are skipped.
        if (bitArray.readBit()) {
            bitArray.skipBits(14);
        }
        boolean extensionFlag = bitArray.readBit();
        // Configuration 0 throws an unchecked UnsupportedOperationException rather than a
        // ParserException, after the three flags have been consumed.
        if (channelConfiguration == 0) {
            throw new UnsupportedOperationException();
        }
        if (audioObjectType == 6 || audioObjectType == 20) {
            bitArray.skipBits(3);
        }
        if (extensionFlag) {
            if (audioObjectType == 22) {
                bitArray.skipBits(16);
            }
            if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20
                    || audioObjectType == 23) {
                bitArray.skipBits(3);
            }
            bitArray.skipBits(1);
        }
    }

    /**
     * Packs the object type, sample rate index and channel configuration into a two-byte config.
     */
    public static byte[] b(int audioObjectType, int sampleRateIndex, int channelConfiguration) {
        // Layout: 5 bits of type, then 4 bits of rate index split across the two bytes, then 4
        // bits of channel configuration and 3 zero bits. For example, type 2, index 4 and
        // configuration 2 give 0x12 and 0x10. Types above 31 are cut to their low five bits.
        return new byte[]{(byte) ((audioObjectType << 3) & 0xF8 | (sampleRateIndex >> 1) & 0x07),
                (byte) (((sampleRateIndex << 7) & 0x80) | ((channelConfiguration << 3) & 0x78))};
    }
}
