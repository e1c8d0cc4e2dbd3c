/*
 * Subtracts the second boxed number from the first using Java's numeric promotion. The public
 * method dispatches on p1's runtime type and unboxes it, with Short and Byte as int. The chosen
 * overload branches on p2's type and returns the boxed difference. Any other Number subclass on
 * either side throws UnsupportedOperationException.
 */
package com.bytedance.adsdk.expression.operator;

import android.support.v4.media.BuildAndLogHelper;

public class Subtract {
	/**
	 * int - int wraps on overflow, e.g. Integer.MIN_VALUE - 1 gives Integer.MAX_VALUE as an
	 * Integer.
	 */
	private static Object subtract(int p1, Number p2) {
		if (p2 instanceof Integer || p2 instanceof Short || p2 instanceof Byte) {
			return p1 - p2.intValue();
		} else if (p2 instanceof Long) {
			return p1 - p2.longValue();
		} else if (p2 instanceof Float) {
			return p1 - p2.floatValue();
		} else if (p2 instanceof Double) {
			return p1 - p2.doubleValue();
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(p2, new StringBuilder(), "", ""));
	}

	private static Object subtract(long p1, Number p2) {
		if (p2 instanceof Integer || p2 instanceof Short || p2 instanceof Byte) {
			return p1 - p2.intValue();
		} else if (p2 instanceof Long) {
			return p1 - p2.longValue();
		} else if (p2 instanceof Float) {
			// A float right side makes the result a float, so 10L - 2.5f is the Float 7.5.
			return p1 - p2.floatValue();
		} else if (p2 instanceof Double) {
			return p1 - p2.doubleValue();
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(p2, new StringBuilder(), "", ""));
	}

	private static Object subtract(float p1, Number p2) {
		if (p2 instanceof Integer || p2 instanceof Short || p2 instanceof Byte) {
			return p1 - p2.intValue();
		} else if (p2 instanceof Long) {
			return p1 - p2.longValue();
		} else if (p2 instanceof Float) {
			return p1 - p2.floatValue();
		} else if (p2 instanceof Double) {
			return p1 - p2.doubleValue();
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(p2, new StringBuilder(), "", ""));
	}

	private static Object subtract(double p1, Number p2) {
		if (p2 instanceof Integer || p2 instanceof Short || p2 instanceof Byte) {
			return p1 - p2.intValue();
		} else if (p2 instanceof Long) {
			return p1 - p2.longValue();
		} else if (p2 instanceof Float) {
			// The float is widened to double first, so its rounding carries over: 1.0 - 0.1f gives
			// about 0.8999999985, not 0.9.
			return p1 - p2.floatValue();
		} else if (p2 instanceof Double) {
			return p1 - p2.doubleValue();
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(p2, new StringBuilder(), "", ""));
	}

	/**
	 * Operand order matters, since p2 is subtracted from p1. p1 picks the overload, and an
	 * unsupported p1 throws before p2 is examined.
	 */
	public static Object subtract(Number p1, Number p2) {
		if (p1 instanceof Integer || p1 instanceof Short || p1 instanceof Byte) {
			return subtract(p1.intValue(), p2);
		} else if (p1 instanceof Long) {
			return subtract(p1.longValue(), p2);
		} else if (p1 instanceof Float) {
			return subtract(p1.floatValue(), p2);
		} else if (p1 instanceof Double) {
			return subtract(p1.doubleValue(), p2);
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(p1, new StringBuilder(), "", ""));
	}
}
