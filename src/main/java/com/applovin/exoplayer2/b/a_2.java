package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.ai_2;
import strings.StringDecoder;

public final class a_2 {

    /**
     * Parsed audio specific config.
     */
    public static final class a_3 {
        public final int js;
        public final int dL;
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
     * @throws ai_2 If the config cannot be parsed.
     */
    public static a_3 a(com.applovin.exoplayer2.l.x_2 bitArray, boolean forceReadToEnd) throws ai_2 {
        int audioObjectType = a(bitArray);
        int sampleRate = b(bitArray);
        int channelConfiguration = bitArray.bQ(4);
        String codecs = android.support.v4.media.f_2.h("", "", new StringBuilder(), audioObjectType);
        if (audioObjectType == 5 || audioObjectType == 29) {
            sampleRate = b(bitArray);
            audioObjectType = a(bitArray);
            if (audioObjectType == 22) {
                channelConfiguration = bitArray.bQ(4);
            }
        }
        if (forceReadToEnd) {
            if (audioObjectType != 1 && audioObjectType != 2 && audioObjectType != 3 && audioObjectType != 4
                    && audioObjectType != 6 && audioObjectType != 7 && audioObjectType != 17 && audioObjectType != 19
                    && audioObjectType != 20 && audioObjectType != 21 && audioObjectType != 22 && audioObjectType != 23) {
                throw ai_2.p(StringDecoder.decode("", "") + audioObjectType);
            }
            a(bitArray, audioObjectType, channelConfiguration);
            switch (audioObjectType) {
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                    int epConfig = bitArray.bQ(2);
                    if (epConfig == 2 || epConfig == 3) {
                        throw ai_2.p(StringDecoder.decode("", "") + epConfig);
                    }
                    break;
            }
        }

        int channelCount = jr[channelConfiguration];
        if (channelCount == -1) {
            throw ai_2.c(null, null);
        }

        return new a_3(sampleRate, channelCount, codecs);
    }

    public static a_3 b(byte[] data) throws ai_2 {
        return a(new com.applovin.exoplayer2.l.x_2(data), false);
    }

    private static int b(com.applovin.exoplayer2.l.x_2 bitArray) throws ai_2 {
        int sampleRate;
        int sampleRateIndex = bitArray.bQ(4);
        if (sampleRateIndex == 0x0F) {
            sampleRate = bitArray.bQ(24);
        } else if (sampleRateIndex < 13) {
            sampleRate = jq[sampleRateIndex];
        } else {
            throw ai_2.c(null, null);
        }
        return sampleRate;
    }

    private static int a(com.applovin.exoplayer2.l.x_2 bitArray) {
        int audioObjectType = bitArray.bQ(5);
        if (audioObjectType == 31) {
            audioObjectType = 32 + bitArray.bQ(6);
        }
        return audioObjectType;
    }

    private static void a(com.applovin.exoplayer2.l.x_2 bitArray, int audioObjectType,
                          int channelConfiguration) {
        boolean frameLengthFlag = bitArray.ik();
        if (frameLengthFlag) {
            com.applovin.exoplayer2.l.q_2.h(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        if (bitArray.ik()) {
            bitArray.bR(14);
        }
        boolean extensionFlag = bitArray.ik();
        if (channelConfiguration == 0) {
            throw new UnsupportedOperationException();
        }
        if (audioObjectType == 6 || audioObjectType == 20) {
            bitArray.bR(3);
        }
        if (extensionFlag) {
            if (audioObjectType == 22) {
                bitArray.bR(16);
            }
            if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20
                    || audioObjectType == 23) {
                bitArray.bR(3);
            }
            bitArray.bR(1);
        }
    }

    /**
     * Packs the object type, sample rate index and channel configuration into a two-byte config.
     */
    public static byte[] b(int audioObjectType, int sampleRateIndex, int channelConfiguration) {
        return new byte[]{(byte) ((audioObjectType << 3) & 0xF8 | (sampleRateIndex >> 1) & 0x07),
                (byte) (((sampleRateIndex << 7) & 0x80) | ((channelConfiguration << 3) & 0x78))};
    }
}
