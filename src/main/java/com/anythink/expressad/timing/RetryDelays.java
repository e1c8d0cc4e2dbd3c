/*
 * Holds int constants named as delays and converts text into an int code. parseDelay either reads
 * four characters out of text that starts with a decoded prefix, or adds a banded offset (600, 700
 * or 800 plus a small index) to the base when the text equals or starts with one of many decoded
 * strings. addTopOffset adds 900 to any value.
 */
package com.anythink.expressad.timing;

import android.text.TextUtils;
import strings.StringDecoder;

public final class RetryDelays {
    public static final int delayFiveSeconds = 5000;
    public static final int delayOneSecond = 1000;
    public static final int delaySixSeconds = 6000;
    public static final int delayThreeSeconds = 3000;
    /**
     * Same value as delayThreeSeconds.
     */
    public static final int delayThreeSecondsAlt = 3000;
    public static final int delayTwoSeconds = 2000;
    private static final int offset600 = 600;
    private static final int offset700 = 700;
    private static final int offset800 = 800;
    private static final int offset900 = 900;

    // Maps the given text to a code above the base value; unmatched text returns the base unchanged.
    private static int parseDelay(int delay, String str) {
        // Any exception, such as NumberFormatException from parseInt, is caught; since it happens
        // before delay is reassigned, the base comes back.
        try {
            // Null or empty text returns the base.
            if (TextUtils.isEmpty(str)) {
                return delay;
            }
            // Runs before every other branch, so this prefix wins over later ones; length above 16
            // keeps substring(11, 15) in range, taking the four characters at indexes 11 to 14 and
            // ignoring the base, e.g. "1234" there returns 1234.
            if (str.startsWith(StringDecoder.decode("", "")) && str.length() > 16) {
                return Integer.parseInt(str.substring(11, 15));
            }
            // Branches are tried in order and the first match wins, so a startsWith branch also
            // shadows later exact strings that share its prefix; e.g. base 1000 matching the third
            // branch gives 1000 + 600 + 3 = 1603.
            if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 1;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 2;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 3;
            } else if (str.equals(StringDecoder.decode("", "")) || str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 4;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 5;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 6;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 7;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 8;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 9;
            } else if (str.startsWith(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 10;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 11;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 12;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 13;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 14;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 15;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 16;
            } else if (str.startsWith(StringDecoder.decode("", ""))) {
                delay = delay + 600 + 17;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                // The 700 band starts here, so base 0 gives 701.
                delay = delay + 700 + 1;
            } else if (str.startsWith(StringDecoder.decode("", ""))) {
                delay = delay + 700 + 2;
            } else if (str.equals(StringDecoder.decode("", "")) || str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 700 + 3;
            } else if (str.startsWith(StringDecoder.decode("", ""))) {
                delay = delay + 700 + 4;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 700 + 5;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 700 + 6;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 700 + 7;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 700 + 8;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 700 + 9;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 700 + 10;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                // The 800 band starts here, so base 0 gives 801.
                delay = delay + 800 + 1;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 800 + 2;
            } else if (str.startsWith(StringDecoder.decode("", ""))) {
                delay = delay + 800 + 3;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 800 + 4;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 800 + 5;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 800 + 6;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 800 + 7;
            } else if (str.startsWith(StringDecoder.decode("", "")) || str.startsWith(StringDecoder.decode("", ""))) {
                delay = delay + 800 + 8;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 800 + 9;
            } else if (str.startsWith(StringDecoder.decode("", ""))) {
                delay = delay + 800 + 10;
            } else if (str.equals(StringDecoder.decode("", ""))) {
                delay = delay + 800 + 11;
            } else if (str.startsWith(StringDecoder.decode("", ""))) {
                delay = delay + 800 + 12;
            }
        } catch (Exception e) {
            // After printing the trace, control falls through to return delay.
            e.printStackTrace();
        }
        return delay;
    }

    private static int addTopOffset(int delay) {
        // e.g. 1000 becomes 1900; int addition wraps past Integer.MAX_VALUE.
        return delay + 900;
    }
}
