/*
 * Turns template color text into packed ARGB ints, and gradient text into a GradientSpec holding
 * colors, stop positions and a GradientDrawable orientation. parseGradient keeps the text between
 * two decoded delimiters and reads the leading angle through toOrientation. It then uses countChar
 * on '%' to size its arrays and walks the stops, sending each color to parseColor and each
 * percentage to LongParser.parseFloat. isGradient tests only for a decoded prefix. Every method is
 * static and no state is shared between calls.
 */
package com.bytedance.adsdk.ugeno.drawable;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import strings.StringDecoder;

/**
 * 颜色与渐变解析器。
 * <p>
 * 负责解析模板中的颜色和渐变配置，转换为 Android 可用的格式。
 * </p>
 *
 */
public class ColorGradientParser {

    /**
     * 解析颜色字符串。
     *
     * @param color 颜色字符串，支持 #RGB、#RRGGBB、#AARRGGBB 等
     * @return 解析后的颜色值
     */
    public static int parseColor(String color) {
        // Null or empty input falls back to opaque black instead of throwing.
        if (TextUtils.isEmpty(color)) {
            return Color.BLACK;
        }

        int parsedColor = Color.BLACK;
        // One decoded keyword maps straight to fully transparent (0).
        if (color.equals(StringDecoder.decode("", ""))) {
            return Color.TRANSPARENT;
        }

        // Short #RGB form: each of the three digits is written twice into a builder seeded with a
        // decoded prefix, so "f80" becomes "ff8800" before Color.parseColor reads it.
        if (color.charAt(0) == '#' && color.length() == 4) {
            StringBuilder colorBuilder = new StringBuilder(StringDecoder.decode("", ""));
            char[] msl = color.toCharArray();
            for (int i = 1; i < msl.length; i++) {
                colorBuilder.append(msl[i]);
                colorBuilder.append(msl[i]);
            }
            parsedColor = Color.parseColor(colorBuilder.toString());
        } else if (color.charAt(0) == '#' && color.length() == 7) {
            // The 7- and 9-character forms go straight to Color.parseColor, which throws
            // IllegalArgumentException on bad hex digits; nothing here catches it.
            parsedColor = Color.parseColor(color);
        } else if (color.charAt(0) == '#' && color.length() == 9) {
            parsedColor = Color.parseColor(color);
        } else if (color.startsWith(StringDecoder.decode("", ""))) {
            String replace = color.substring(color.indexOf(StringDecoder.decode("", "")) + 1, color.indexOf(StringDecoder.decode("", "")));
            String[] split = replace.split(StringDecoder.decode("", ""));
            if (split != null && split.length == 4) {
                // The RGB parts are truncated to int without clamping. Alpha is a 0–1 fraction
                // rounded to 0–255, so r=255, g=0, b=0, a=0.5 gives a=(int)(128.0)=128 and the
                // result 0x80FF0000.
                int r = (int) Float.parseFloat(split[0]);
                int g = (int) Float.parseFloat(split[1]);
                int b = (int) Float.parseFloat(split[2]);
                float a2 = Float.parseFloat(split[3]);
                int a = (int) (a2 * 255 + 0.5f);
                parsedColor = a << 24 | r << 16 | g << 8 | b;
            }
        }
        // Any other shape, such as text without '#' or an unsupported length, returns black.
        return parsedColor;
    }

    /**
     * 解析渐变字符串。
     *
     * @param gradient 渐变配置字符串
     * @return 解析后的渐变规格
     */
    public static GradientSpec parseGradient(String gradient) {
        // Empty input yields null, so callers must handle a missing spec.
        if (TextUtils.isEmpty(gradient)) {
            return null;
        }

        // Keeps the text between the first opening delimiter and the last closing one; if either
        // is absent, substring throws StringIndexOutOfBoundsException.
        String temp = gradient.substring(
                gradient.indexOf(StringDecoder.decode("", "")) + 1,
                gradient.lastIndexOf(StringDecoder.decode("", "")));
        if (TextUtils.isEmpty(temp)) {
            return null;
        }

        // The number of '%' characters fixes the number of stops, so each stop must carry a
        // percentage.
        int percentCount = countChar(temp, '%');
        int indexOf = temp.indexOf(StringDecoder.decode("", ""));

        // The text before the first separator is the angle, which toOrientation reads.
        String orientationStr = temp.substring(0, indexOf);

        GradientSpec gradientSpec = new GradientSpec();
        gradientSpec.orientation = ColorGradientParser.toOrientation(orientationStr);

        String colorString = temp.substring(indexOf + 1);

        int[] colorArray = new int[percentCount];
        float[] positionArray = new float[percentCount];

        for (int i = 0; i < percentCount; ++i) {
            String color;
            float position;

            // Each stop runs up to the next decoded terminator; stopEnd + 1 keeps that terminator
            // inside subColorString.
            int stopEnd = colorString.indexOf(StringDecoder.decode("", ""));
            String subColorString = colorString.substring(0, stopEnd + 1).trim();

            // The color ends at a decoded marker if one is present, otherwise at the first space,
            // so "#ff0000 50%" yields color "#ff0000".
            if (subColorString.contains(StringDecoder.decode("", ""))) {
                indexOf = subColorString.indexOf(StringDecoder.decode("", ""));
            } else {
                indexOf = subColorString.indexOf(" ");
            }

            color = subColorString.substring(0, indexOf + 1).trim();
            colorArray[i] = parseColor(color);

            String positionString = subColorString.substring(indexOf + 1, subColorString.indexOf(StringDecoder.decode("", ""))).trim();

            // The percentage is divided by 100, so "50" becomes 0.5; text that does not parse
            // falls back to 0f.
            position = LongParser.parseFloat(positionString, 0f) / 100f;

            positionArray[i] = position;

            // Skips the terminator and one more character. If nothing remains, the loop stops
            // early, and the unfilled slots keep color 0 (transparent) and position 0f.
            if (colorString.length() > stopEnd + 2) {
                colorString = colorString.substring(stopEnd + 2);
            } else {
                break;
            }
        }

        gradientSpec.colors = colorArray;
        gradientSpec.positions = positionArray;
        return gradientSpec;
    }

    /**
     * 判断是否为渐变配置。
     *
     * @param gradient 渐变配置字符串
     * @return 是否为渐变配置
     */
    public static boolean isGradient(String gradient) {
        // Only the prefix is checked; the rest of the string is not validated.
        if (TextUtils.isEmpty(gradient)) {
            return false;
        }

        if (gradient.startsWith(StringDecoder.decode("", ""))) {
            return true;
        }

        return false;
    }

    /**
     * 转换为渐变方向。
     *
     * @param orientation 方向字符串
     * @return 渐变方向
     */
    public static GradientDrawable.Orientation toOrientation(String orientation) {
        try {
            // Angles are matched exactly; any other integer, such as 0 or 30, falls to BOTTOM_TOP.
            int gradientAngle = Integer.parseInt(orientation);
            if (gradientAngle == 90) {
                // 从左向右渐变
                return GradientDrawable.Orientation.LEFT_RIGHT;
            } else if (gradientAngle == 180) {
                // 从上向下渐变
                return GradientDrawable.Orientation.TOP_BOTTOM;
            } else if (gradientAngle == 270) {
                // 从右向左渐变
                return GradientDrawable.Orientation.RIGHT_LEFT;
            } else if (gradientAngle == 135) {
                // 从左上向右下渐变
                return GradientDrawable.Orientation.TL_BR;
            } else if (gradientAngle == 45) {
                // 从左下向右上渐变
                return GradientDrawable.Orientation.BL_TR;
            } else {
                // 从下向上渐变（默认）
                return GradientDrawable.Orientation.BOTTOM_TOP;
            }
        } catch (Exception e) {
            // Non-numeric text makes parseInt throw, and the result is LEFT_RIGHT, the same as 90.
            return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    public static int countChar(String str, char c) {
        // Counts exact matches of c; empty or null text counts as 0.
        if (TextUtils.isEmpty(str)) return 0;
        int sum = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == c) {
                sum++;
            }
        }
        return sum;
    }

    /**
     * 渐变规格。
     */
    public static class GradientSpec {
        /**
         * colors and positions are parallel arrays of the same length, indexed by stop.
         */
        public int[] colors;
        public float[] positions;
        public GradientDrawable.Orientation orientation;
    }
}
