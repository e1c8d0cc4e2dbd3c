/*
 * Adds two boxed numbers using Java's binary numeric promotion, so the boxed result type follows
 * the wider operand kind, and Short and Byte count as int. The public add first picks a private
 * overload by the left operand's runtime type and unboxes it to int, long, float or double. That
 * overload then branches on the right operand's type and lets the + operator do the widening. Any
 * other Number subclass on either side ends in UnsupportedOperationException.
 */
package com.bytedance.adsdk.expression.operator;

import android.support.v4.media.BuildAndLogHelper;

public class Add {

	/**
	 * The left operand is already narrowed to int, and int + int stays int and wraps on overflow,
	 * e.g. Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE as an Integer.
	 */
	private static Object add(int a, Number b) {
		if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
			return a + b.intValue();
		} else if (b instanceof Long) {
			// The int widens to long here, so 1 + 2L returns the Long 3.
			return a + b.longValue();
		} else if (b instanceof Float) {
			return a + b.floatValue();
		} else if (b instanceof Double) {
			return a + b.doubleValue();
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(b, new StringBuilder(), "", ""));
	}

	private static Object add(long a, Number b) {
		if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
			return a + b.intValue();
		} else if (b instanceof Long) {
			return a + b.longValue();
		} else if (b instanceof Float) {
			return a + b.floatValue();
		} else if (b instanceof Double) {
			return a + b.doubleValue();
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(b, new StringBuilder(), "", ""));
	}

	/**
	 * A float left side with a long right side gives a float result, e.g. 0.5f + 3L is the Float
	 * 3.5.
	 */
	private static Object add(float a, Number b) {
		if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
			return a + b.intValue();
		} else if (b instanceof Long) {
			return a + b.longValue();
		} else if (b instanceof Float) {
			return a + b.floatValue();
		} else if (b instanceof Double) {
			return a + b.doubleValue();
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(b, new StringBuilder(), "", ""));
	}

	private static Object add(double a, Number b) {
		if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
			return a + b.intValue();
		} else if (b instanceof Long) {
			return a + b.longValue();
		} else if (b instanceof Float) {
			return a + b.floatValue();
		} else if (b instanceof Double) {
			return a + b.doubleValue();
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(b, new StringBuilder(), "", ""));
	}

	/**
	 * Short and Byte are unboxed as int and take the int overload, so a result is never a Short or
	 * a Byte.
	 */
	public static Object add(Number a, Number b) {
		if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
			return add(a.intValue(), b);
		} else if (a instanceof Long) {
			return add(a.longValue(), b);
		} else if (a instanceof Float) {
			return add(a.floatValue(), b);
		} else if (a instanceof Double) {
			return add(a.doubleValue(), b);
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(a, new StringBuilder(), "", ""));
	}
}
