/*
 * Computes the Java % remainder of two boxed numbers. The public method picks an overload by the
 * dividend's runtime type, with Short and Byte as int. The chosen overload then branches on the
 * divisor's type and returns the boxed remainder in the promoted type. Unsupported Number
 * subclasses throw UnsupportedOperationException, and integer division by zero throws
 * ArithmeticException from the % operator itself.
 */
package com.bytedance.adsdk.expression.operator;

import android.support.v4.media.BuildAndLogHelper;

/**
 * 取模
 */
public class Remainder {

    /**
     * Integer remainder keeps the dividend's sign, e.g. -7 % 3 is -1 and 7 % -3 is 1. A zero int
     * or long divisor throws ArithmeticException.
     */
    private static Object remainder(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            // Once either side is float or double, % is the floating remainder: 7 % 2.5f is 2.0f,
            // and a zero divisor yields NaN instead of throwing.
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        }
        throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(b, new StringBuilder(), "", ""));
    }

    private static Object remainder(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            // Long.MIN_VALUE % -1L returns 0 without any exception.
            return a % b.longValue();
        } else if (b instanceof Float) {
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        }
        throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(b, new StringBuilder(), "", ""));
    }

    private static Object remainder(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        }
        throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(b, new StringBuilder(), "", ""));
    }

    private static Object remainder(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        }
        throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(b, new StringBuilder(), "", ""));
    }

    /**
     * The dividend a chooses the overload and the divisor b is checked second. An unsupported a
     * throws before b is looked at.
     */
    public static Object remainder(Number a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return remainder(a.intValue(), b);
        } else if (a instanceof Long) {
            return remainder(a.longValue(), b);
        } else if (a instanceof Float) {
            return remainder(a.floatValue(), b);
        } else if (a instanceof Double) {
            return remainder(a.doubleValue(), b);
        }
        throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(a, new StringBuilder(), "", ""));
    }
}
