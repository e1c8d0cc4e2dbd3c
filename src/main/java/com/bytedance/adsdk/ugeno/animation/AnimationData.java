/*
 * Parses a JSON animation description into an AnimationData that holds set-level timing and a list
 * of KeyFrame entries, each describing one property animation. The String entry point builds a
 * JSONObject and delegates to the two-argument form. That form delegates to the three-argument
 * form with no extra JSON, which reads play mode, repeat count, duration, start delay and repeat
 * mode, then parses each keyframe object through KeyFrame.parse. Start delays, and for one
 * property the target color, are resolved against the component's data by ExpressionEvaluator
 * before they are converted to numbers. The component is dereferenced on every path that reaches a
 * delay, so it must be non-null whenever the JSON is.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.component.ComponentView;
import com.bytedance.adsdk.ugeno.drawable.ColorGradientParser;
import com.bytedance.adsdk.ugeno.drawable.JsonMerger;
import com.bytedance.adsdk.ugeno.drawable.LongParser;
import com.bytedance.adsdk.ugeno.expression.ExpressionEvaluator;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimationData {
    private String playMode;
    /**
     * Kept as a float but truncated to int by AnimationRunner; -1 is stored when the repeat string
     * matches the decoded marker.
     */
    private float repeatCount;
    private String repeatMode;
    private long duration;
    private long startDelay;
    private List<KeyFrame> keyframes;

    /**
     * One animated property of a target view; for the color property, fromValue and toValue carry
     * color ints stored as floats, which AnimationRunner casts back to int.
     */
    public static class KeyFrame {
        private long duration;
        private long startDelay;
        private float fromValue;
        private float toValue;
        private float startValue;
        private String property;
        private String interpolator;
        private String type;
        private float[] values;

        public long getDuration() { return duration; }
        public long getStartDelay() { return startDelay; }
        public String getProperty() { return property; }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setStartDelay(long startDelay) {
            this.startDelay = startDelay;
        }

        public void setToValue(float toValue) {
            this.toValue = toValue;
        }

        public void setStartValue(float startValue) {
            this.startValue = startValue;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public void setInterpolator(String interpolator) {
            this.interpolator = interpolator;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setFromValue(float fromValue) {
            this.fromValue = fromValue;
        }

        public void setValues(float[] values) {
            this.values = values;
        }

        /**
         * Returns null only for a null object. Missing keys fall back to the org.json opt
         * defaults: 0 for optLong, an empty string for optString, and NaN for optDouble.
         */
        public static KeyFrame parse(JSONObject keyframeJson, ComponentView component) {
            if (null == keyframeJson) return null;
            KeyFrame keyFrame = new KeyFrame();
            keyFrame.setDuration(keyframeJson.optLong(StringDecoder.decode("", "")));
            String startValueStr = keyframeJson.optString(StringDecoder.decode("", ""));
            // A start value equal to the decoded marker becomes -1; otherwise the text is parsed
            // as a float, so "0.5" gives 0.5 while unparsable text such as "abc" falls back to 1.
            if (TextUtils.equals(StringDecoder.decode("", ""), startValueStr)) {
                keyFrame.setStartValue(-1F);
            } else {
                try {
                    float startValue = Float.parseFloat(startValueStr);
                    keyFrame.setStartValue(startValue);
                } catch (NumberFormatException e) {
                    keyFrame.setStartValue(1F);
                }
            }
            keyFrame.setType(keyframeJson.optString(StringDecoder.decode("", "")));
            keyFrame.setProperty(keyframeJson.optString(StringDecoder.decode("", "")));
            // For the property named by this decoded string, both endpoints are parsed as colors;
            // only the target color is first resolved as an expression against the component's
            // data, and the start color is parsed as written.
            if (TextUtils.equals(keyFrame.getProperty(), StringDecoder.decode("", ""))) {
                String colorStr = ExpressionEvaluator.resolve(keyframeJson.optString(StringDecoder.decode("", "")), component.getData());
                int fromColor = ColorGradientParser.parseColor(keyframeJson.optString(StringDecoder.decode("", "")));
                int toColor = ColorGradientParser.parseColor(colorStr);
                keyFrame.setFromValue(fromColor);
                keyFrame.setToValue(toColor);
            } else {
                // Other properties take raw numbers, and a missing or non-numeric key yields NaN,
                // which survives the float cast.
                keyFrame.setFromValue((float) keyframeJson.optDouble(StringDecoder.decode("", "")));
                keyFrame.setToValue((float) keyframeJson.optDouble(StringDecoder.decode("", "")));
            }
            keyFrame.setInterpolator(keyframeJson.optString(StringDecoder.decode("", "")));
            // The delay may be an expression; once it is resolved against the component's data,
            // LongParser converts it with 0 given as the default.
            String delayStr = ExpressionEvaluator.resolve(keyframeJson.optString(StringDecoder.decode("", "")), component.getData());
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            keyFrame.setStartDelay(LongParser.parse(delayStr, 0));
            // An explicit values list is kept only when non-empty, and non-numeric elements become
            // NaN; for example [0, 1.2, 1] becomes {0f, 1.2f, 1f}.
            JSONArray valuesArray = keyframeJson.optJSONArray(StringDecoder.decode("", ""));
            if (valuesArray != null && valuesArray.length() > 0) {
                float[] values = new float[valuesArray.length()];
                for (int i = 0; i < valuesArray.length(); i++) {
                    values[i] = (float) valuesArray.optDouble(i);
                }
                keyFrame.setValues(values);
            }
            return keyFrame;
        }

        public float getFromValue() {
            return fromValue;
        }

        public float getToValue() {
            return toValue;
        }

        public float[] getValues() {
            return values;
        }

        public String getInterpolator() {
            return interpolator;
        }
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void setRepeatCount(float repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setRepeatMode(String repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setKeyframes(List<KeyFrame> keyframes) {
        this.keyframes = keyframes;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Null or empty text returns null, and so does malformed JSON, whose exception is printed
     * rather than thrown.
     */
    public static AnimationData parse(String animationJson, ComponentView component) {
        if (TextUtils.isEmpty(animationJson)) return null;
        try {
            return parse(new JSONObject(animationJson), component);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static AnimationData parse(JSONObject animationJson, ComponentView component) {
        return parse(animationJson, null, component);
    }

    /**
     * When json is non-null it is passed with each keyframe object to JsonMerger.merge before that
     * keyframe is parsed, so every keyframe goes through the same merge.
     */
    public static AnimationData parse(JSONObject animationJson, JSONObject json, ComponentView component) {
        if (null == animationJson) return null;
        AnimationData animationData = new AnimationData();
        animationData.setPlayMode(animationJson.optString(StringDecoder.decode("", "")));
        float repeatCount;
        String repeatCountStr = animationJson.optString(StringDecoder.decode("", ""));
        // Same rule as a keyframe's start value: -1 for the decoded marker, otherwise the parsed
        // float, and 1 when parsing fails; for example "2" gives 2.
        if (TextUtils.equals(StringDecoder.decode("", ""), repeatCountStr)) {
            repeatCount = -1;
            animationData.setRepeatCount(repeatCount);
        } else {
            try {
                repeatCount = Float.parseFloat(repeatCountStr);
                animationData.setRepeatCount(repeatCount);
            } catch (NumberFormatException e) {
                animationData.setRepeatCount(1f);
            }
        }
        // 播放时长
        animationData.setDuration(animationJson.optLong(StringDecoder.decode("", ""), 0));
        // 动画播放延迟
        String delayStr = ExpressionEvaluator.resolve(animationJson.optString(StringDecoder.decode("", "")), component.getData());
        // The delay text may be an expression resolved against the component's data; LongParser
        // gets 0 as its default.
        animationData.setStartDelay(LongParser.parse(delayStr, 0));
        animationData.setRepeatMode(animationJson.optString(StringDecoder.decode("", "")));
        // Without a keyframes array the list stays null, and AnimationRunner.start then builds and
        // starts nothing.
        JSONArray keyframesArray = animationJson.optJSONArray(StringDecoder.decode("", ""));
        if (keyframesArray != null) {
            List<KeyFrame> keyframes = new ArrayList<>();
            for (int i = 0; i < keyframesArray.length(); i++) {
                // A non-object entry yields null here, KeyFrame.parse returns null, and that null
                // is still added; AnimationRunner skips null keyframes.
                JSONObject keyframeJson = keyframesArray.optJSONObject(i);
                if (json != null) {
                    JsonMerger.merge(json, keyframeJson);
                }
                KeyFrame keyFrame = KeyFrame.parse(keyframeJson, component);
                keyframes.add(keyFrame);
            }
            animationData.setKeyframes(keyframes);
        }
        return animationData;
    }

    public String getPlayMode() {
        return playMode;
    }

    public float getRepeatCount() {
        return repeatCount;
    }

    public List<KeyFrame> getKeyframes() {
        return keyframes;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public String getRepeatMode() {
        return repeatMode;
    }
}
