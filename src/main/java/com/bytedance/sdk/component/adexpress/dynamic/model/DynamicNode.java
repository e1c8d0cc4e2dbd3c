/*
 * Holds one node of a dynamic layout tree: tag, text, position, size and opacity set by the
 * parser, a map of integer-keyed attribute strings, its element, its parent, its children and rows
 * of child nodes. Offsets, content size, display text, the text check and the margin check are not
 * stored here but read from the element's ad config each time. So setElement must be called, with
 * an element that has a config, before any of them are used. Nothing here works out width or
 * height from the edge coordinates.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public class DynamicNode {
    private String tag;
    private String text;
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float width;
    private float height;
    private float opacity;
    /**
     * Created with the node so parseAttributes can put into it at once. getAttributes returns this
     * live map, not a copy.
     */
    private Map<Integer, String> attributes = new HashMap<>();
    private DynamicElement element;
    private List<DynamicNode> children;
    private DynamicNode parent;
    private List<List<DynamicNode>> lines;

    public String getTag() {
        return tag;
    }

    public Map<Integer, String> getAttributes() {
        return attributes;
    }

    public String getText() {
        return text;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    /**
     * Adds two ad config values, for example 4 and 6 give 10.
     */
    public int getLeftOffset() {
        final DynamicAdConfig adConfig = this.element.getAdConfig();
        return adConfig.getPadLeft() + adConfig.getButtonRadius();
    }

    public int getTopOffset() {
        final DynamicAdConfig adConfig = this.element.getAdConfig();
        return adConfig.getShakeDuration() + adConfig.getButtonWidth();
    }

    public float getContentWidth() {
        final DynamicAdConfig adConfig = this.element.getAdConfig();
        // Left offset plus scaleX plus rotateX plus twice translateX, for example 10 + 100 + 2 +
        // 2*3 = 118.
        return getLeftOffset() + adConfig.getScaleX() + adConfig.getRotateX() + adConfig.getTranslateX() * 2;
    }

    public float getContentHeight() {
        final DynamicAdConfig adConfig = this.element.getAdConfig();
        // Built like getContentWidth: top offset plus rotateY plus alpha plus twice translateX.
        return getTopOffset() + adConfig.getRotateY() + adConfig.getAlpha() + adConfig.getTranslateX() * 2;
    }

    public void removeEmptyLines() {
        // A null or empty lines list is left as it is. Otherwise null and empty rows are dropped
        // and the order of the rest is kept. A new list replaces the field, so the list given to
        // setLines is not changed.
        if (this.lines != null && this.lines.size() > 0) {
            List<List<DynamicNode>> rows = new ArrayList<>();
            for (List<DynamicNode> line : this.lines) {
                if (line != null && line.size() > 0) {
                    rows.add(line);
                }
            }
            this.lines = rows;
        }
    }

    public boolean isTextEmpty() {
        DynamicAdConfig adConfig = this.element.getAdConfig();
        // TextUtils.equals is null-safe, so a null link url gives false here and does not throw.
        return TextUtils.equals(adConfig.getLinkUrl(), StringDecoder.k("", ""));
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.k("", ""));
        // The text is wrapped in single quotes. Width, height, tag, attributes and parent are not
        // part of the output.
        android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(sb, text, '\'', "", "");
        android.support.v4.media.PrefixSuffixHelper.appendWithSuffix(sb, left, "", "");
        android.support.v4.media.PrefixSuffixHelper.appendWithSuffix(sb, top, "", "");
        android.support.v4.media.PrefixSuffixHelper.appendWithSuffix(sb, right, "", "");
        android.support.v4.media.PrefixSuffixHelper.appendWithSuffix(sb, bottom, "", "");
        android.support.v4.media.PrefixSuffixHelper.appendWithSuffix(sb, opacity, "", "");
        sb.append(element);
        sb.append(StringDecoder.k("", ""));
        sb.append(children);
        sb.append('}');
        return sb.toString();
    }

    public boolean hasInvalidMargins() {
        // Returns true if any of the four config values is below zero; zero counts as valid.
        return element.getAdConfig().getAnimDuration() < 0 || element.getAdConfig().getAnimRepeat() < 0 || element.getAdConfig().getLoopCount() < 0 || element.getAdConfig().getAnimDelay() < 0;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void parseAttributes(JSONArray array) {
        try {
            if (array != null && array.length() != 0) {
                for (int i = 0; i < array.length(); i++) {
                    final JSONObject object = array.optJSONObject(i);
                    // Each object gives an int key and a string value. A later entry with the same
                    // key replaces an earlier one, and optInt gives 0 when the key is missing. A
                    // null entry throws, which stops the loop, but entries already put stay in the
                    // map.
                    this.attributes.put(object.optInt(StringDecoder.k("", "")), object.optString(StringDecoder.k("", "")));
                }
            }
        } catch (Throwable ignored) {
        }
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void applyRawText(String text) {
        // The text goes into the ad config, not the text field, and getDisplayText reads it back
        // from there.
        this.element.getAdConfig().setImgTarget(text);
    }

    public void setLines(List<List<DynamicNode>> lines) {
        this.lines = lines;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setElement(DynamicElement element) {
        this.element = element;
    }

    public void setParent(DynamicNode parent) {
        this.parent = parent;
    }

    /**
     * Builds a key from the element id, the text and, if present, the ad config value, combined with the level.
     */
    public String describe(int level) {
        final StringBuilder sb = new StringBuilder();
        sb.append(this.element.getId());
        sb.append(StringDecoder.k("", ""));
        sb.append(text);
        // The config value and the second separator are added only when a config is present; the
        // element id and text always are.
        if (this.element.getAdConfig() != null) {
            sb.append(StringDecoder.k("", ""));
            sb.append(this.element.getAdConfig().getCornerTop());
        }
        return android.support.v4.media.ConcatHelper.buildWithPrefix("", "", sb, level);
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setChildren(List<DynamicNode> children) {
        this.children = children;
    }

    public DynamicElement getElement() {
        return element;
    }

    public List<DynamicNode> getChildren() {
        return children;
    }

    public DynamicNode getParent() {
        return parent;
    }

    public boolean hasNoChildren() {
        // True for both a null and an empty children list.
        return this.children == null || this.children.size() <= 0;
    }

    public String getDisplayText() {
        final DynamicAdConfig adConfig = this.element.getAdConfig();
        return adConfig.getImgTarget();
    }

    public List<List<DynamicNode>> getLines() {
        return lines;
    }

}
