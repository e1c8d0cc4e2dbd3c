/*
 * Evaluates a strict less-than between two numbers and returns a boxed Boolean. The public entry
 * takes any Object on the left: Integer, Short, Byte, Long, Float and Double are unboxed and
 * routed to a private overload, and a String is parsed as a float first. Each overload then
 * branches on the right operand's type and compares with Java's usual numeric promotion.
 * Unsupported types on either side, and strings that do not parse, end in
 * UnsupportedOperationException.
 */
package com.bytedance.adsdk.expression.operator;

import android.support.v4.media.BuildAndLogHelper;

import strings.StringDecoder;

public class LessThan {

    /**
     * The pair is promoted the same way as in arithmetic before comparing, e.g. 3 < 2.5f compares
     * 3.0f with 2.5f and yields false.
     */
    private static Object lessThan(int p1, Number p2) {
        if (p2 instanceof Integer || p2 instanceof Short || p2 instanceof Byte) {
            return p1 < p2.intValue();
        } else if (p2 instanceof Long) {
            return p1 < p2.longValue();
        } else if (p2 instanceof Float) {
            return p1 < p2.floatValue();
        } else if (p2 instanceof Double) {
            return p1 < p2.doubleValue();
        }
        throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(p2, new StringBuilder(), "", ""));
    }

    private static Object lessThan(long p1, Number p2) {
        if (p2 instanceof Integer || p2 instanceof Short || p2 instanceof Byte) {
            return p1 < p2.intValue();
        } else if (p2 instanceof Long) {
            return p1 < p2.longValue();
        } else if (p2 instanceof Float) {
            // The long is converted to float before the comparison, so very large long values are
            // rounded first.
            return p1 < p2.floatValue();
        } else if (p2 instanceof Double) {
            return p1 < p2.doubleValue();
        }
        throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(p2, new StringBuilder(), "", ""));
    }

    private static Object lessThan(float p1, Number p2) {
        if (p2 instanceof Integer || p2 instanceof Short || p2 instanceof Byte) {
            return p1 < p2.intValue();
        } else if (p2 instanceof Long) {
            return p1 < p2.longValue();
        } else if (p2 instanceof Float) {
            return p1 < p2.floatValue();
        } else if (p2 instanceof Double) {
            // If either side is NaN the comparison yields false.
            return p1 < p2.doubleValue();
        }
        throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(p2, new StringBuilder(), "", ""));
    }

    private static Object lessThan(double p1, Number p2) {
        if (p2 instanceof Integer || p2 instanceof Short || p2 instanceof Byte) {
            return p1 < p2.intValue();
        } else if (p2 instanceof Long) {
            return p1 < p2.longValue();
        } else if (p2 instanceof Float) {
            return p1 < p2.floatValue();
        } else if (p2 instanceof Double) {
            return p1 < p2.doubleValue();
        }
        throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(p2, new StringBuilder(), "", ""));
    }

    /**
     * Strict comparison; a String left operand is parsed as a float.
     */
    public static Object lessThan(Object p1, Number p2) {
        // Short and Byte fold into the int overload through Number.intValue.
        if (p1 instanceof Integer || p1 instanceof Short || p1 instanceof Byte) {
            return lessThan(((Number) p1).intValue(), p2);
        } else if (p1 instanceof Long) {
            return lessThan(((Long) p1).longValue(), p2);
        } else if (p1 instanceof Float) {
            return lessThan(((Float) p1).floatValue(), p2);
        } else if (p1 instanceof Double) {
            return lessThan(((Double) p1).doubleValue(), p2);
        } else if (p1 instanceof String) {
            // Float.parseFloat accepts forms such as "2.5" or "1e3", and the parsed value always
            // goes to the float overload, so "2" against 3L compares 2.0f with 3.0f.
            try {
                float a = Float.parseFloat((String) p1);
                return lessThan(a, p2);
            } catch (NumberFormatException ignored) {

            }
        }
        // Reached for unsupported left types and for strings that fail to parse, because the
        // NumberFormatException is caught and control falls out of the if chain; a null p1 throws
        // NullPointerException at getClass() instead.
        throw new UnsupportedOperationException(p1.getClass().getName() + StringDecoder.decode("", ""));
    }
}
