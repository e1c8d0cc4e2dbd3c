/*
 * Holds shared lookup values for the report package: a set of three decoded keys, groups of
 * decoded string keys and integer settings, and a check that accepts a value only when it equals
 * one of four decoded strings.
 */
package com.bytedance.sdk.openadsdk.report;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import strings.StringDecoder;

public class AdConstants {

    /**
     * Built once when the class loads; a duplicate decoded entry would collapse, leaving fewer
     * than three members.
     */
    public static final Set<String> keys = new HashSet<>(Arrays.asList(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
    ));

    public static class StringConstants {
        public static String KEY_A = StringDecoder.decode("", "");
        public static String KEY_B = StringDecoder.decode("", "");
        public static String KEY_C = StringDecoder.decode("", "");
    }

    public static class IntConstants {
        public static int STATE_ONE = 1;
        public static int STATE_TWO = 2;
        public static int LIMIT = 100;
    }
    /**
     * Tests each decoded string in turn; a null argument yields false, because String.equals
     * returns false for null.
     */
    public static boolean isSupportedValue(String val) {
        return StringDecoder.decode("", "").equals(val)
                || StringDecoder.decode("", "").equals(val)
                || StringDecoder.decode("", "").equals(val)
                || StringDecoder.decode("", "").equals(val);
    }

}
