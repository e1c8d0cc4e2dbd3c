/*
 * Estimates the width and height, in dp, that a dynamic-layout node needs, choosing by its type
 * string among a fixed placeholder size, a number read from the layout JSON, or the measured size
 * of a representative string. computeSize compares the node type against decoded constants in a
 * fixed order, builds the text to measure (often an Android string resource plus the node text)
 * and passes it to measureSize. measureSize reads the font size with parseJsonDouble and measures
 * an off-screen TextView through measureTextDp and measureText. Types that match no branch get an
 * arithmetic estimate from character count, font size and spacing fields. A static cached text,
 * read through hasCachedText and getCachedText, steers one branch, and a flag from AdExpressConfig
 * hides or resizes several types.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.sdk.component.adexpress.AdExpressConfig;
import com.bytedance.sdk.component.adexpress.render.AdMaterial;
import com.bytedance.sdk.component.adexpress.utils.DimensionUtils;
import com.bytedance.sdk.component.adexpress.util.TemplateUtils;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ResourceUtils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 * Holds only static methods and static state, so every caller shares the same cached text.
 */
public class TextMeasurer {

    /**
     * Node types that get the placeholder size in computeSize, just as text starting with the
     * decoded prefix does. The set is unmodifiable and is only queried with contains.
     */
    private static final Set<String> skipTypes =
        Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            ))
        );

    /**
     * When non-empty, resolveSize measures this text instead of the suffix extracted from the node
     * text.
     */
    private static String currentText;

    /**
     * Checks run in order and the first match returns. The two branches that prepend resource
     * strings to text2 do not return, so the prefixed text reaches the later checks.
     */
    public static LayoutMeasurer.SizeResult computeSize(
        String text, String type, String layoutJson, boolean limitLines,
        boolean hasMaxLines, int maxLines, DynamicNode node,
        double widthPx, int renderType, double scaleFactor,
        String customText, AdMaterial material) {

        String nodeType = type;
        // styleId and widthOffset are only read by the styled branch that picks between a narrow
        // and a wide string.
        String styleId = material.getStyle();
        int widthOffset = material.getOffset();

        // Read once, so every branch in this call sees the same flag value.
        boolean isBugFixOn = AdExpressConfig.isBugFixEnabled();

        // With the flag on, these four types get a zero size whenever renderType is not 4, before
        // any other check runs.
        if (isBugFixOn && renderType != 4
            && (
            TextUtils.equals(nodeType, StringDecoder.decode("", ""))
                || TextUtils.equals(nodeType, StringDecoder.decode("", ""))
                || TextUtils.equals(nodeType, StringDecoder.decode("", ""))
                || TextUtils.equals(nodeType, StringDecoder.decode("", ""))
        )) {
            return new LayoutMeasurer.SizeResult(0, 0);
        }

        String text2 = text;
        LayoutMeasurer.SizeResult ret = new LayoutMeasurer.SizeResult();

        // Inside this group only one type takes a size from the JSON. Every other type, and any
        // JSON parse failure, falls through to the 10 by 10 placeholder.
        if (text.startsWith(StringDecoder.decode("", ""))
            || skipTypes.contains(nodeType)) {
            try {
                if (StringDecoder.decode("", "").equals(nodeType)) {
                    JSONObject json = new JSONObject(layoutJson);
                    // org.json optDouble returns NaN for a missing key, so both dimensions become
                    // NaN rather than falling back to 10.
                    ret.width = ret.height = (float) json.optDouble(
                        StringDecoder.decode("", ""));
                    return ret;
                }
            } catch (Exception e2) {
                // nothing to do
            }
            ret.width = 10;
            ret.height = 10;
            return ret;
        } else if (
            StringDecoder.decode("", "").equals(nodeType)) {
            // Only with the flag off: text containing the marker, or any cached text, goes to
            // resolveSize, and the cached text wins when present.
            if (!isBugFixOn && ((!TextUtils.isEmpty(text2) && text2.contains(StringDecoder.decode("", ""))) || hasCachedText())) {
                if (hasCachedText()) {
                    return resolveSize(ret, text2, layoutJson, currentText);
                }
                return resolveSize(ret, text2, layoutJson, "");
            }
            // Otherwise a fixed size: width 10 for the one decoded value and 20 for any other,
            // with height 10.
            if (StringDecoder.decode("", "").equals(text2)) {
                ret.width = 10;
            } else {
                ret.width = 20;
            }
            ret.height = 10;
            if (isBugFixOn) {
                // Joining type and text lets the marker below match in either one.
                String dynamicText = android.support.v4.media.ConcatHelper.concat(nodeType, text2);
                // Height becomes the JSON font size, or 0.0 if that key is missing or not numeric.
                // A marker match then replaces the whole result with a measured resource string.
                double size = parseJsonDouble(layoutJson);
                ret.height = (float) size;
                if (dynamicText.contains(StringDecoder.decode("",""))) {
                    return measureSize(ResourceUtils.getString(AdExpressConfig.getContext(),
                        StringDecoder.decode("","")),layoutJson);
                }
            }
            return ret;
        } else if (StringDecoder.decode("", "").equals(nodeType)) {
            // Prefixes a resource string to the raw text and falls through to the later checks.
            text2 = ResourceUtils.getString(AdExpressConfig.getContext(), 
            StringDecoder.decode("",""))+ text;
        }

        if (StringDecoder.decode("", "").equals(nodeType)) {
            // Prefixes again onto text2, so it builds on any prefix added just above.
            text2 = ResourceUtils.getString(AdExpressConfig.getContext(),
                StringDecoder.decode("", ""))+ text2;
        }

        if (StringDecoder.decode("", "").equals(nodeType)) {
            int value;
            try {
                // Non-numeric text counts as 0, so it is still measured rather than rejected.
                value = Integer.parseInt(text2);
            } catch (NumberFormatException e) {
                value = 0;
            }
            if (isBugFixOn) {
                // 负数时不展示
                if (value < 0) {
                    return new LayoutMeasurer.SizeResult(0, 0);
                }
            }
            String dsl_str = ResourceUtils.getString(AdExpressConfig.getContext(),
                StringDecoder.decode("", ""));
            // The count is formatted into a resource pattern and wrapped in decoded prefix and
            // suffix strings before measuring.
            String s = String.format(dsl_str, value);
            s = StringDecoder.decode("", "") + s + StringDecoder.decode("", "");
            return measureSize(s, layoutJson);
        }

        if (StringDecoder.decode("", "").equals(nodeType)) {
            int value;
            try {
                // Same parsing and hiding of negatives as the branch above.
                value = Integer.parseInt(text2);
            } catch (NumberFormatException e) {
                value = 0;
            }
            if (isBugFixOn) {
                // 负数时不展示
                if (value < 0) {
                    return new LayoutMeasurer.SizeResult(0, 0);
                }
            }
            DecimalFormat decimalformat = new DecimalFormat(StringDecoder.decode("", ""));
            String s = decimalformat.format(value);
            // The DecimalFormat output is used again as a format pattern, and with no format
            // specifiers String.format returns it unchanged.
            s = String.format(s, value);
            s = StringDecoder.decode("", "") + s + StringDecoder.decode("", "");
            return measureSize(s, layoutJson);
        }

        if (StringDecoder.decode("", "").equals(nodeType)) {
            // With the flag on, the size is a square taken from the JSON font size. Otherwise a
            // resource string is measured.
            if (isBugFixOn) {
                LayoutMeasurer.SizeResult sizeResult = new LayoutMeasurer.SizeResult();
                sizeResult.width = sizeResult.height = (float) parseJsonDouble(layoutJson);
                return sizeResult;
            }
            String fontStr = ResourceUtils.getString(AdExpressConfig.getContext(),
                StringDecoder.decode("",""));
            return measureSize(fontStr,layoutJson);
        }


        if (StringDecoder.decode("", "").equals(nodeType)
                || TextUtils.equals(StringDecoder.decode("", ""), nodeType)) {
            if (material.isStyleEnabled() && TemplateUtils.isSupported(styleId)) {
                // Rounds widthPx to the nearest pixel and subtracts the material offset. For
                // example 9.6 rounds to 10, minus an offset of 3 gives 7, which is below 10 and
                // picks the narrow string.
                int customScale = (int) (widthPx + 0.5) - widthOffset;
                boolean isFewPx = customScale < 10;
                if (isFewPx) {
                    String str = String.format(ResourceUtils.getString(AdExpressConfig.getContext(),
                        StringDecoder.decode("", "")),
                        StringDecoder.decode("",""));
                    return measureSize(str, layoutJson);
                } else {
                    String str = String.format(ResourceUtils.getString(AdExpressConfig.getContext(),
                        StringDecoder.decode("", "")),
                        StringDecoder.decode("",""));
                    return measureSize(str, layoutJson);
                }
            } else {
                // Unstyled nodes compare the raw widthPx with 10, without rounding or offset.
                if (widthPx < 10) {
                    String str = StringDecoder.decode("",
                        "");
                    return measureSize(str, layoutJson);
                } else {
                    String str = StringDecoder.decode("",
                        "");
                    return measureSize(str, layoutJson);
                }
            }
        }

       if (TextUtils.equals(StringDecoder.decode("", ""), nodeType)) {
            String str = StringDecoder.decode("",
                "")+ResourceUtils.getString(AdExpressConfig.getContext(),
                StringDecoder.decode("",""));
            return measureSize(str, layoutJson);
        }

        if (TextUtils.equals(StringDecoder.decode("",
            ""), nodeType)) {
            // The resource pattern is filled with a decoded argument, then a decoded prefix is
            // added.
            String str = String.format(ResourceUtils.getString(AdExpressConfig.getContext(),
                StringDecoder.decode("","")),
                StringDecoder.decode("",""));
            str = StringDecoder.decode("",
                "") + str;
            return measureSize(str, layoutJson);
        }

        if (StringDecoder.decode("", "").equals(nodeType)) {
            // The measured height is scaled by the JSON size divided by 1.2 and the width set
            // equal to it, making a square. For example height 20 and size 12 give 200. A parse
            // failure skips the scaling but still makes the result square.
            LayoutMeasurer.SizeResult sizeResult = measureSize(StringDecoder.decode("",
                "")+ResourceUtils.getString(AdExpressConfig.getContext(),
                    StringDecoder.decode("","")), layoutJson);
            if (isBugFixOn) {
                try {
                    JSONObject jsonObject = new JSONObject(layoutJson);
                    double size = jsonObject.optDouble(StringDecoder.decode("", ""));
                    sizeResult.height = (float) (sizeResult.height * size / 1.2);
                } catch (Throwable tr) {
                }
                sizeResult.width = sizeResult.height;
            }
            return sizeResult;
        }

        if (StringDecoder.decode("", "").equals(nodeType)) {
            return measureSize(ResourceUtils.getString(AdExpressConfig.getContext(), StringDecoder.decode("","")), layoutJson);
        }

        if (StringDecoder.decode("", "").equals(nodeType)) {
            return measureSize(StringDecoder.decode("",""), layoutJson);
        }

        if (StringDecoder.decode("", "").equals(nodeType)) {

            if (isBugFixOn) {
                // With the flag on, a scaleFactor outside 0 to 5 hides the node.
                if (scaleFactor < 0 || scaleFactor > 5) {
                    return new LayoutMeasurer.SizeResult(0, 0);
                }
            }
            return measureSize(StringDecoder.decode("",""), layoutJson);
        }

       if (TextUtils.equals(StringDecoder.decode("", ""), nodeType)) {
            return measureSize(StringDecoder.decode("", ""), layoutJson);
        }

       if (StringDecoder.decode("", "").equals(nodeType)) {
            return measureSize(StringDecoder.decode("", ""), layoutJson);
        }

       if (StringDecoder.decode("", "").equals(nodeType)) {
            try {
                // Newlines become spaces so the text measures as one line. An exception here falls
                // through to the later checks.
                String newStr = text2.replace('\n', ' ');
                return measureSizeWithFlag(newStr, layoutJson, true);
            } catch (Exception e2) {
                // jsonobject 解析失败
            }
        }


        // These types measure the already built text2 with the normal multi-line measurement.
        if (StringDecoder.decode("", "").equals(nodeType) ||
            StringDecoder.decode("", "").equals(nodeType) ||
            StringDecoder.decode("", "").equals(nodeType) ||
            StringDecoder.decode("", "").equals(nodeType) ||
            StringDecoder.decode("", "").equals(nodeType) ||
            StringDecoder.decode("", "").equals(nodeType) ||
            StringDecoder.decode("", "").equals(nodeType) ||
            StringDecoder.decode("", "").equals(nodeType) ||
            StringDecoder.decode("", "").equals(nodeType) ||
            StringDecoder.decode("", "").equals(nodeType) ||
            TextUtils.equals(StringDecoder.decode("", ""), nodeType) ||
            TextUtils.equals(StringDecoder.decode("", ""), nodeType)
        ) {
            return measureSize(text2, layoutJson);
        }

        // Fallback estimate from the text length and fields of the layout JSON.
        int charCount = text2.length();
        float textSize = 0;
        float leftRightPadding = 0;
        float topBottomPadding = 0;
        float maxTextWidth = 0;
        try {
            JSONObject fontSizeJsonObject = new JSONObject(layoutJson);
            textSize = (float) fontSizeJsonObject.optDouble(StringDecoder.decode("", ""));
            leftRightPadding = (float) fontSizeJsonObject.optDouble(StringDecoder.decode("", ""));
            topBottomPadding = (float) fontSizeJsonObject.optDouble(StringDecoder.decode("", ""));
            maxTextWidth = (float) fontSizeJsonObject.optDouble(StringDecoder.decode("", ""));
            // Each character takes textSize plus one spacing gap, minus the trailing gap. For
            // example 5 characters, size 14 and gap 2 give 5 × 16 − 2 = 78.
            float totalContentWidth = charCount * (textSize + leftRightPadding) - leftRightPadding;
            // Logs the inputs of the estimate at error level.
            Logger2.e(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + leftRightPadding
                            + StringDecoder.decode("", "") + topBottomPadding
                            + StringDecoder.decode("", "") + maxTextWidth
                            + StringDecoder.decode("", "") + totalContentWidth);
            // This type is a square of the font size.
            if (StringDecoder.decode("", "").equals(nodeType)) {
                ret.width = textSize;
                ret.height = textSize;
                return ret;
            } else if (StringDecoder.decode("", "").equals(nodeType)) {
                if (isBugFixOn) {
                    // With the flag on, this type needs renderType 4 and scaleFactor within 0 to
                    // 5. Otherwise it is hidden.
                    if (scaleFactor < 0 || scaleFactor > 5 || renderType != 4) {
                        return new LayoutMeasurer.SizeResult(0, 0);
                    }
                }
                LayoutMeasurer.SizeResult sizeResult = measureSize(StringDecoder.decode("",
                    ""), layoutJson);
                // Height comes from the measured string, and width is five font sizes.
                sizeResult.width = textSize * 5;
                return sizeResult;
            } else if (StringDecoder.decode("", "").equals(nodeType)) {
                ret.width = textSize;
                ret.height = textSize;
                return ret;
            } else {
                float width;
                float newTextSize;
                if (limitLines) {
                    // Line count is the floor of total width over the line width, plus one, capped
                    // at maxLines when hasMaxLines is set. For example 78 / 30 gives 2, plus 1 is
                    // 3 lines, and with size 14 and the spacing multiplier 1 the height is 14 × 3
                    // × 1.2 = 50.4.
                    int lines = (int) (totalContentWidth / maxTextWidth) + 1;
                    if (hasMaxLines && lines >= maxLines) {
                        lines = maxLines;
                    }
                    newTextSize = (float) (topBottomPadding * textSize * lines * 1.2);
                    width = maxTextWidth;
                } else {
                    // Single-line case: height is one line, and width is the estimate clamped to
                    // the line width.
                    newTextSize = (float) (topBottomPadding * textSize * 1.2);
                    width = totalContentWidth > maxTextWidth ? maxTextWidth : totalContentWidth;
                }
                ret.width = width;
                ret.height = newTextSize;
                return ret;
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // After a JSON failure the result keeps whatever its no-argument constructor set.
        return ret;

    }

    /**
     * Reads the font-size key as a string and parses it. A missing key gives an empty string, and
     * any parse failure or invalid JSON gives 0.0.
     */
    public static double parseJsonDouble(String json) {
        try {
            return Double.parseDouble(new JSONObject(json).optString(StringDecoder.decode("", "")));
        } catch (Throwable e) {
            return 0.0;
        }
    }

    /**
     * TextView.setTextSize(float) takes scaled pixels. The measured pixel size gets 2 added on
     * each axis, and any exception gives {0, 0}.
     */
    public static int[] measureText(String text, float txtSize, boolean isSingleLine) {
        try {
            TextView tmpTV = new TextView(AdExpressConfig.getContext());
            tmpTV.setTextSize(txtSize);
            tmpTV.setText(text);
            tmpTV.setIncludeFontPadding(false);
            if (isSingleLine) {
                tmpTV.setSingleLine();
            }
            // -2 即 WRAP_CONTENT
            tmpTV.measure(-2, -2);
            return new int[]{tmpTV.getMeasuredWidth() + 2, tmpTV.getMeasuredHeight() + 2};
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    /**
     * Null and empty both count as no cached text.
     */
    public static boolean hasCachedText() {
        return !TextUtils.isEmpty(currentText);
    }

    /**
     * String.split treats the decoded separator as a regex. The second piece is returned, so text
     * shaped like "x<sep>y<sep>z" gives "y", and fewer than two pieces give an empty string.
     */
    public static String extractSuffix(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        String[] splitArray = s.split(StringDecoder.decode("", ""));
        if (splitArray != null && splitArray.length >= 2) {
            return splitArray[1];
        }
        return "";
    }

    /**
     * The currentText parameter shadows the field. Text with the marker is hidden, otherwise the
     * given text or else the extracted suffix is measured, and if both are empty the size is zero.
     */
    private static LayoutMeasurer.SizeResult resolveSize(LayoutMeasurer.SizeResult ret, String text2, String layoutJson, String currentText) {
        if (text2.contains(StringDecoder.decode("", ""))) {
            ret.width  = 0;
            ret.height = 0;
        } else {
            String text4 = currentText;
            if (TextUtils.isEmpty(currentText)) {
                text4 = extractSuffix(text2);
            }
            if (!TextUtils.isEmpty(text4)) {
                return measureSize(text4, layoutJson);
            }
            ret.width = 0;
            ret.height = 0;
        }
        return ret;
    }

    /**
     * Multi-line measurement, used by nearly every branch of computeSize.
     */
    public static LayoutMeasurer.SizeResult measureSize(String text, String json) {
        return measureSizeWithFlag(text, json, false);
    }

    public static LayoutMeasurer.SizeResult measureSizeWithFlag(String text, String json, boolean isSingleLine) {
        LayoutMeasurer.SizeResult sizeResult = new LayoutMeasurer.SizeResult();
        try {
            JSONObject fontJson = new JSONObject(json);
            // Font size comes from parseJsonDouble, so a missing key measures at size 0.0.
            double fontSize = parseJsonDouble(json);
            int[] textSize = measureTextDp(text, (float) fontSize, isSingleLine);
            sizeResult.width = (float) textSize[0];
            sizeResult.height = (float) textSize[1];
            // A decoded key that defaults to 1.0 when absent zeroes only the height when it is 0.
            double vertical = fontJson.optDouble(StringDecoder.decode("", ""), 1.0);
            if (vertical == 0) {
                sizeResult.height = 0;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return sizeResult;
    }

    public static int[] measureTextDp(String text, float txtSize, boolean isSingleLine) {
        // Converts both measured pixel dimensions to dp with the application context.
        int[] textSize = measureText(text, txtSize, isSingleLine);
        return new int[]{
                DimensionUtils.pxToDp(AdExpressConfig.getContext(), textSize[0]),
                DimensionUtils.pxToDp(AdExpressConfig.getContext(), textSize[1])
        };
    }

    /**
     * Returns null or empty when nothing is cached, the same cases hasCachedText reports as false.
     */
    public static String getCachedText() {
        return currentText;
    }

}
