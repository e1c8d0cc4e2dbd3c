/*
 * Multiplies two boxed numbers using Java's numeric promotion, dispatching first on the left
 * operand's runtime type and then on the right one's. Short and Byte are handled as int. The
 * product is returned boxed in the promoted type. Other Number subclasses on either side throw
 * UnsupportedOperationException.
 */
package com.bytedance.adsdk.expression.operator;

import android.support.v4.media.BuildAndLogHelper;

public class Multiply {

	/**
	 * int * int stays int and wraps silently, e.g. 100000 * 100000 returns 1410065408 as an
	 * Integer.
	 */
	private static Object multiply(int a, Number b) {
		if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
			return a * b.intValue();
		} else if (b instanceof Long) {
			// Widening to long before the multiply keeps the full value, so 100000 * 100000L
			// returns 10000000000L.
			return a * b.longValue();
		} else if (b instanceof Float) {
			return a * b.floatValue();
		} else if (b instanceof Double) {
			return a * b.doubleValue();
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(b, new StringBuilder(), "", ""));
	}

	private static Object multiply(long a, Number b) {
		if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
			return a * b.intValue();
		} else if (b instanceof Long) {
			return a * b.longValue();
		} else if (b instanceof Float) {
			return a * b.floatValue();
		} else if (b instanceof Double) {
			return a * b.doubleValue();
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(b, new StringBuilder(), "", ""));
	}

	private static Object multiply(float a, Number b) {
		if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
			return a * b.intValue();
		} else if (b instanceof Long) {
			return a * b.longValue();
		} else if (b instanceof Float) {
			return a * b.floatValue();
		} else if (b instanceof Double) {
			return a * b.doubleValue();
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(b, new StringBuilder(), "", ""));
	}

	private static Object multiply(double a, Number b) {
		if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
			return a * b.intValue();
		} else if (b instanceof Long) {
			return a * b.longValue();
		} else if (b instanceof Float) {
			return a * b.floatValue();
		} else if (b instanceof Double) {
			return a * b.doubleValue();
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(b, new StringBuilder(), "", ""));
	}

	/**
	 * Only the left operand's type is checked here. The right operand is checked inside the chosen
	 * overload, so an unsupported b fails there with b passed to the message builder.
	 */
	public static Object multiply(Number a, Number b) {
		if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
			return multiply(a.intValue(), b);
		} else if (a instanceof Long) {
			return multiply(a.longValue(), b);
		} else if (a instanceof Float) {
			return multiply(a.floatValue(), b);
		} else if (a instanceof Double) {
			return multiply(a.doubleValue(), b);
		}
		throw new UnsupportedOperationException(BuildAndLogHelper.buildWithClassName(a, new StringBuilder(), "", ""));
	}
}
