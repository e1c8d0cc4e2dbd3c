/*
 * Maps an integer error code to a string: a null or unlisted code gives null, and each listed code
 * gives the result of its own StringDecoder.decode call, made fresh at lookup time with no
 * caching.
 */
package com.applovin.impl.privacy.consent;

import androidx.annotation.Nullable;
import strings.StringDecoder;

/**
 * Holds no state; the one static method is the whole interface, so callers need no instance.
 */
public class ErrorMessages {

    /**
     * Null comes back both for a null argument and for an unknown code, so callers cannot tell
     * those two cases apart from the result alone.
     */
    @Nullable
    public static String messageForCode(@Nullable Integer errorCode) {
        // Switching on a boxed Integer unboxes it, which throws NullPointerException on null, so
        // this check must come before the switch.
        if (errorCode == null) {
            return null;
        }

        // Matching is by exact int value, and label order has no effect because every label is
        // distinct, so 27 still matches though listed after 35.
        switch (errorCode) {
            // Each lookup repeats the decode call, so two calls for code 2 decode twice rather
            // than reuse a stored string.
            case 2: return StringDecoder.decode("", "");
            case 3: return StringDecoder.decode("", "");
            case 5: return StringDecoder.decode("", "");
            case 6: return StringDecoder.decode("", "");
            case 7: return StringDecoder.decode("", "");
            case 10: return StringDecoder.decode("", "");
            case 14: return StringDecoder.decode("", "");
            case 21: return StringDecoder.decode("", "");
            case 31: return StringDecoder.decode("", "");
            case 35: return StringDecoder.decode("", "");
            case 27: return StringDecoder.decode("", "");
            case 28: return StringDecoder.decode("", "");
            case 59: return StringDecoder.decode("", "");
            case 68: return StringDecoder.decode("", "");
            case 72: return StringDecoder.decode("", "");
            case 76: return StringDecoder.decode("", "");
            case 84: return StringDecoder.decode("", "");
            case 90: return StringDecoder.decode("", "");
            case 104: return StringDecoder.decode("", "");
            case 123: return StringDecoder.decode("", "");
            case 125: return StringDecoder.decode("", "");
            case 134: return StringDecoder.decode("", "");
            case 167: return StringDecoder.decode("", "");
            case 171: return StringDecoder.decode("", "");
            case 198: return StringDecoder.decode("", "");
            case 212: return StringDecoder.decode("", "");
            case 231: return StringDecoder.decode("", "");
            case 237: return StringDecoder.decode("", "");
            case 246: return StringDecoder.decode("", "");
            case 258: return StringDecoder.decode("", "");
            case 273: return StringDecoder.decode("", "");
            case 300: return StringDecoder.decode("", "");
            case 306: return StringDecoder.decode("", "");
            case 309: return StringDecoder.decode("", "");
            case 318: return StringDecoder.decode("", "");
            case 327: return StringDecoder.decode("", "");
            case 329: return StringDecoder.decode("", "");
            case 345: return StringDecoder.decode("", "");
            case 348: return StringDecoder.decode("", "");
            case 355: return StringDecoder.decode("", "");
            case 371: return StringDecoder.decode("", "");
            case 385: return StringDecoder.decode("", "");
            case 387: return StringDecoder.decode("", "");
            case 397: return StringDecoder.decode("", "");
            case 399: return StringDecoder.decode("", "");
            case 409: return StringDecoder.decode("", "");
            case 414: return StringDecoder.decode("", "");
            case 415: return StringDecoder.decode("", "");
            // These labels sit out of numeric order yet behave like any other case.
            case 302: return StringDecoder.decode("", "");
            case 303: return StringDecoder.decode("", "");
            case 350: return StringDecoder.decode("", "");
            case 351: return StringDecoder.decode("", "");
            // Any code without a label, for example 1, 4, 0 or a negative value, lands here.
            default: return null;
        }
    }
}
