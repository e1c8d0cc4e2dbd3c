/*
 * Computes pixel sizes for a tree of dynamic ad nodes: leaves are sized from their text via
 * TextMeasurer, and containers from their rows of children, with widths shared out by
 * FlexCalculator. resolveNodeSize is the entry point; it calls measureContent, which either sizes
 * a leaf through calculateNodeSize, clampNodeSize, measureWithCache and buildLayout, or measures
 * each row through resolveGroupSize and measureChildren, which in turn call resolveNodeSize on
 * every child. Results are kept in three caches that live as long as the instance. The node and
 * row caches are keyed only by node text, so whenever a size must change the code first removes
 * those entries and then measures again; clearCaches empties all three.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.render.AdMaterial;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicAdConfig;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicElement;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import strings.Strings;

public class LayoutMeasurer {

    /**
     * Text settings for one node, handed to the text measurer as a JSON string, not as an object.
     */
    public static class RenderParams {
        public int textAlign;
        public int maxLines;
        public double letterSpacing;
        public float maxWidth;
        public float fontWeight;

        /**
         * Each key comes from a decoded constant; if a put throws, the stack trace is printed and
         * the object holds only the keys added before the failure.
         */
        public static JSONObject toJson(RenderParams obj) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(Strings.decode("", ""), obj.fontWeight);
                jsonObject.put(Strings.decode("", ""), obj.textAlign);
                jsonObject.put(Strings.decode("", ""), obj.letterSpacing);
                jsonObject.put(Strings.decode("", ""), obj.maxWidth);
                jsonObject.put(Strings.decode("", ""), obj.maxLines);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }
    }

    /**
     * One entry in a flex distribution: size is the base or natural size, fixed marks entries that
     * keep their size, and contentSize holds the natural size of flexible entries (zero for fixed
     * ones).
     */
    public static class MeasuredItem implements Cloneable {
        public float size;
        public boolean fixed;
        public float contentSize;

        @Override
        public Object clone() {
            MeasuredItem measuredItem = null;
            try {
                measuredItem = (MeasuredItem) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return measuredItem;
        }
    }

    /**
     * The material, container size, density and template id are passed unchanged to
     * TextMeasurer.computeSize for every text measurement.
     */
    private AdMaterial config;
    private double containerWidth;
    private int containerHeight;
    private double density;
    private String templateId;

    /**
     * Public caches: nodeCache is keyed by nodeKey, groupCache by groupKey, and measureCache by
     * text plus width plus height; entries are shared SizeResult instances.
     */
    public Map<String, SizeResult> nodeCache = new HashMap<>();
    public Map<String, SizeResult> groupCache = new HashMap<>();
    public Map<String, SizeResult> measureCache = new HashMap<>();

    private double salt;

    public LayoutMeasurer(double w, int h, double density, String templateId, AdMaterial config) {
        this.salt = Math.random();
        this.containerWidth = w;
        this.containerHeight = h;
        this.density = density;
        this.templateId = templateId;
        this.config = config;
    }

    /**
     * Text sizes are cached per text and size pair, so the same text measured at width 100.0 and
     * at 120.0 gives two separate entries; nothing removes these entries except clearCaches.
     */
    private SizeResult measureWithCache(DynamicNode node, float width, float height) {
        String cacheKey = node.getText() + Strings.decode("", "") + width + Strings.decode("", "") + height;
        if (measureCache.containsKey(cacheKey)) {
            return measureCache.get(cacheKey);
        }
        SizeResult size = measureNode(node, width, height);
        measureCache.put(cacheKey, size);
        return size;
    }

    /**
     * Copies the node's config values into a RenderParams whose maxWidth is the available width,
     * then measures the text through buildLayout.
     */
    private SizeResult measureNode(DynamicNode node, float width, float height) {
        SizeResult size = new SizeResult();
        DynamicAdConfig dynamicAdConfig = node.getElement().getAdConfig();
        node.getElement().getText();
        dynamicAdConfig.getRatio();
        float fontWeight = dynamicAdConfig.getScale();
        int textAlign = dynamicAdConfig.getShowType();
        double letterSpacing = dynamicAdConfig.getOffsetX();

        int maxLines = dynamicAdConfig.getIndex();
        boolean ellipsis = dynamicAdConfig.getForceShow();
        boolean isCountDown = dynamicAdConfig.getAutoPlay();
        int countDown = dynamicAdConfig.getClickArea();
        RenderParams p = new RenderParams();
        p.fontWeight = fontWeight;
        p.textAlign = textAlign;
        p.maxLines = maxLines;
        p.letterSpacing = letterSpacing;
        p.maxWidth = width;

        SizeResult s = buildLayout(node.getElement().getText(), p, ellipsis, isCountDown, countDown, node);
        return s;
    }

    /**
     * Sizes a leaf node. Empty text without a link icon, or a type equal to the decoded constant,
     * gives 0×0. Otherwise the width mode (layoutGrow) and height mode (layoutShrink) each pick
     * one of three rules against decoded constants, or fall back to the node's declared right and
     * bottom.
     */
    public SizeResult calculateNodeSize(DynamicNode node, float availableWidth, float availableHeight) {
        if (TextUtils.isEmpty(node.getElement().getText()) && node.getElement().getAdConfig().getLinkIcon() == null) {
            return new SizeResult(0, 0);
        }

        if (TextUtils.equals(node.getElement().getType(), Strings.decode("", ""))) {
            return new SizeResult(0, 0);
        }

        // The declared width and height are the defaults; in the measured modes, y is replaced by
        // the measured text height plus padding.
        float x = node.getRight();
        float y = node.getBottom();
        Strings.decode("", "");
        Strings.decode("", "");
        DynamicAdConfig dynamicAdConfig = node.getElement().getAdConfig();
        String layoutGrow = dynamicAdConfig.getLinkUrl();
        String layoutShrink = dynamicAdConfig.getLinkTitle();
        float paddingLeft = node.getLeftOffset();
        float paddingTop = node.getTopOffset();
        float paddingRight = node.getContentWidth();
        float paddingBottom = node.getContentHeight();
        float totalWidth;
        float totalHeight;
        // First width mode: the declared width capped by the available width; the text is measured
        // only when the height mode also needs a measured height.
        if (TextUtils.equals(layoutGrow, Strings.decode("", ""))) {
            totalWidth = Math.min(x, availableWidth);
            if (TextUtils.equals(layoutShrink, Strings.decode("", ""))) {
                SizeResult size = clampNodeSize(node, totalWidth - paddingRight, availableHeight - paddingBottom);
                y = size.height + paddingBottom;
            }
        } else if (TextUtils.equals(layoutGrow, Strings.decode("", ""))) {
            SizeResult size = clampNodeSize(node, availableWidth - paddingRight, availableHeight - paddingBottom);
            totalWidth = size.width + paddingRight;
            if (TextUtils.equals(layoutShrink, Strings.decode("", ""))) {
                y = size.height + paddingBottom;
            }
        } else if (TextUtils.equals(layoutGrow, Strings.decode("", ""))) {
            totalWidth = availableWidth;
            if (TextUtils.equals(layoutShrink, Strings.decode("", ""))) {
                SizeResult size = clampNodeSize(node, availableWidth - paddingRight, availableHeight - paddingBottom);
                y = size.height + paddingBottom;
            }
        } else {
            totalWidth = x;
        }

        if (TextUtils.equals(layoutShrink, Strings.decode("", ""))) {
            // the height value acts as an aspect ratio here
            totalHeight = Math.round((totalWidth - paddingLeft) / y) + paddingTop;
            // Ratio example: with width 220, paddingLeft 20, y 2 and paddingTop 10, the height is
            // 110; if only 80 is available, the height becomes 80 and the width becomes
            // round(70×2)+20 = 160.
            if (totalHeight > availableHeight) {
                totalHeight = availableHeight;
                totalWidth = Math.round((totalHeight - paddingTop) * y) + paddingLeft;
            }
        } else if (TextUtils.equals(layoutShrink, Strings.decode("", ""))) {
            totalHeight = Math.min(y + paddingTop, availableHeight);
        } else if (TextUtils.equals(layoutShrink, Strings.decode("", ""))) {
            totalHeight = availableHeight;
        } else {
            totalHeight = y;
        }

        SizeResult size = new SizeResult();
        size.width = totalWidth;
        size.height = totalHeight;
        return size;
    }

    /**
     * A node without an ad config gives 0×0. Otherwise each dimension of the cached text
     * measurement is clipped to the available space on its own.
     */
    public SizeResult clampNodeSize(DynamicNode node, float availableWidth, float availableHeight) {
        SizeResult size = new SizeResult();
        if (node.getElement().getAdConfig() == null) {
            return size;
        }
        SizeResult s = measureWithCache(node, availableWidth, availableHeight);
        float width = s.width;
        float height = s.height;
        size.width = Math.min(width, availableWidth);
        size.height = Math.min(height, availableHeight);
        return size;
    }

    /**
     * A null node gives null. A cached 0×0 counts as a miss, so empty nodes are measured again on
     * every call. When a non-zero entry exists, the size arguments are ignored, which is why
     * callers remove cache entries before measuring again at a new size.
     */
    public SizeResult resolveNodeSize(DynamicNode node, float availableWidth, float availableHeight) {
        if (node == null) return null;

        SizeResult size = getCachedNodeSize(node);
        if (size == null || (size.width == 0f && size.height == 0f)) {
            size = measureContent(node, availableWidth, availableHeight);
            putNodeCache(node, size);
        }

        return size;
    }

    /**
     * Non-positive width or height gives 0×0 before any cache is touched; leaves go to
     * calculateNodeSize, and containers are sized from their rows.
     */
    public SizeResult measureContent(DynamicNode node, float availableWidth, float availableHeight) {
        SizeResult size = new SizeResult();

        if (availableHeight <= 0 || availableWidth <= 0) {
            size.width = 0;
            size.height = 0;
            return size;
        }

        if (node.hasNoChildren()) {
            return calculateNodeSize(node, availableWidth, availableHeight);
        }

        float x = node.getRight();
        float y = node.getBottom();
        // For containers, the content width and height act as the total horizontal and vertical
        // padding; they are subtracted here and added back before returning.
        float paddingLeft = node.getContentWidth();
        float paddingTop = node.getContentHeight();
        DynamicAdConfig dynamicAdConfig = node.getElement().getAdConfig();
        String layoutGrow = dynamicAdConfig.getLinkUrl();
        String layoutShrink = dynamicAdConfig.getLinkTitle();

        float totalWidth = availableWidth;
        float totalHeight = availableHeight;
        // Unless layoutGrow matches one of the two decoded constants, the width is capped by the
        // node's declared right.
        if (!TextUtils.equals(layoutGrow, Strings.decode("", "")) && !TextUtils.equals(layoutGrow, Strings.decode("", ""))) {
            totalWidth = Math.min(x, availableWidth);
        }
        float innerWidth = totalWidth - paddingLeft;
        // Ratio mode: with innerWidth 200 and y 4, the height is 50 plus padding; if that
        // overflows, the height is clamped and innerWidth is derived back from the ratio.
        if (TextUtils.equals(layoutShrink, Strings.decode("", ""))) {
            totalHeight = Math.round((innerWidth) / y) + paddingTop;
            if (totalHeight > availableHeight) {
                totalHeight = availableHeight;
                innerWidth = Math.round((totalHeight - paddingTop) * y);
            }
        } else if (TextUtils.equals(layoutShrink, Strings.decode("", "")) || TextUtils.equals(layoutShrink, Strings.decode("", ""))) {
            totalHeight = availableHeight;
        } else {
            totalHeight = Math.min(y, availableHeight);
        }
        float innerHeight = totalHeight - paddingTop;

        List<List<DynamicNode>> childGroups = node.getLines();
        float maxInnerWidth = 0;
        float fixedWidthWeight = 0;
        float maxInnerHeight = 0;
        // Each row is measured. Fixed rows are counted instead of widening maxInnerWidth. Row
        // heights are summed, except for the matching element type, where the running value is
        // replaced by the larger of the node's bottom and that row's height.
        for (List<DynamicNode> childGroup : childGroups) {
            SizeResult s = resolveGroupSize(childGroup, innerWidth, innerHeight);
            if (isGroupFixed(childGroup)) {
                fixedWidthWeight++;
            } else {
                maxInnerWidth = Math.max(maxInnerWidth, s.width);
            }

            if (node.getElement().getType().equals(Strings.decode("", ""))) {
                maxInnerHeight = Math.max(node.getBottom(), s.height);
            } else {
                maxInnerHeight += s.height;
            }
        }
        // In this width mode the container shrinks to its widest non-fixed row, e.g. rows of 120
        // and 90 give 120. Each row's cache is dropped first so it is measured again at that
        // narrower width. If every row is fixed, the full available width is used.
        if (TextUtils.equals(layoutGrow, Strings.decode("", ""))) {
            if (fixedWidthWeight == childGroups.size()) {
                innerWidth = availableWidth;
            } else {
                for (List<DynamicNode> childGroup : childGroups) {
                    removeGroupCache(childGroup);
                    resolveGroupSize(childGroup, maxInnerWidth, innerHeight);
                }
                innerWidth = maxInnerWidth;
            }
        }
        // In the first height mode the content height is used when it fits; otherwise, as in the
        // other two modes, distributeGroupSpace shares innerHeight among the rows only when the
        // content overflows.
        if (TextUtils.equals(layoutShrink, Strings.decode("", ""))) {
            if (maxInnerHeight <= availableHeight) {
                innerHeight = maxInnerHeight;
            } else {
                distributeGroupSpace(childGroups, innerWidth, innerHeight);
            }
        } else if ((TextUtils.equals(layoutShrink, Strings.decode("", "")) || TextUtils.equals(layoutShrink, Strings.decode("", "")))
                && innerHeight < maxInnerHeight) {
            distributeGroupSpace(childGroups, innerWidth, innerHeight);
        }

        totalWidth = innerWidth + paddingLeft;
        totalHeight = innerHeight + paddingTop;
        // Padding is added back and the result is capped by the available space, so the returned
        // size never exceeds what was offered.
        size.width = Math.min(totalWidth, availableWidth);
        size.height = Math.min(totalHeight, availableHeight);
        return size;
    }

    /**
     * Lays out one row of siblings horizontally. Nodes with closeDelay 1 or 2 are measured at the
     * full inner size but do not add to the row's width or height. A row made only of such nodes
     * gives 0×0.
     */
    private SizeResult measureChildren(List<DynamicNode> group, float innerWidth, float innerHeight) {
        String key = groupKey(group);
        int groupGap = 0;
        SizeResult r = new SizeResult();

        List<DynamicNode> floatNodes = new ArrayList<>();
        List<DynamicNode> nonFloatNodes = new ArrayList<>();
        for (DynamicNode node : group) {
            DynamicAdConfig dynamicAdConfig = node.getElement().getAdConfig();
            if (dynamicAdConfig.getCloseDelay() == 1 || dynamicAdConfig.getCloseDelay() == 2) {
                floatNodes.add(node);
            }
            if (dynamicAdConfig.getCloseDelay() != 1 && dynamicAdConfig.getCloseDelay() != 2) {
                nonFloatNodes.add(node);
            }
        }
        for (DynamicNode node : floatNodes) {
            resolveNodeSize(node, innerWidth, innerHeight);
        }
        if (nonFloatNodes.size() <= 0) {
            return r;
        }

        // First pass: each node's natural width at the full inner width; the indexes of result
        // match nonFloatNodes.
        List<Float> result = new ArrayList<>();
        for (DynamicNode nonFloatNode : nonFloatNodes) {
            float baseWidth = resolveNodeSize(nonFloatNode, innerWidth, innerHeight).width;
            result.add(baseWidth);
        }

        // A node is flexible when layoutGrow matches the first constant, or matches the second
        // constant and one of its child rows is fixed. A flexible item's size is its declared
        // right and its contentSize is its natural width; a fixed item's size is its natural
        // width.
        List<LayoutMeasurer.MeasuredItem> a5l = new ArrayList<>();
        for (int i = 0; i < nonFloatNodes.size(); i++) {
            DynamicNode node = nonFloatNodes.get(i);
            DynamicAdConfig dynamicAdConfig = node.getElement().getAdConfig();
            String layoutGrow = dynamicAdConfig.getLinkUrl();
            float baseWidth = node.getRight();
            boolean isFlexible = TextUtils.equals(layoutGrow, Strings.decode("", ""));
            if (TextUtils.equals(layoutGrow, Strings.decode("", ""))) {
                isFlexible = false;
                List<List<DynamicNode>> childGroups = node.getLines();
                if (childGroups != null && childGroups.size() > 0) {
                    for (List<DynamicNode> dynamicNodes : childGroups) {
                        if (isGroupFixed(dynamicNodes)) {
                            isFlexible = true;
                            break;
                        }
                    }
                }
            }
            LayoutMeasurer.MeasuredItem item = new LayoutMeasurer.MeasuredItem();
            item.size = isFlexible ? baseWidth : result.get(i);
            item.fixed = !isFlexible;
            item.contentSize = isFlexible ? result.get(i) : 0;
            a5l.add(item);
        }
        // Fixed items are shrunk before distribution, so overflow caused by fixed children is
        // reduced first.
        shrinkFlexItems(a5l, innerWidth, nonFloatNodes);

        // The distributed list is read by the same index as nonFloatNodes. A node whose new width
        // differs from its natural width loses its cache entries, so the second pass measures it
        // at the new width.
        List<LayoutMeasurer.MeasuredItem> a5r = FlexCalculator.distribute(innerWidth, a5l);
        float totalWidth = 0;
        for (int i = 0; i < nonFloatNodes.size(); i++) {
            totalWidth += a5r.get(i).size;
            if (result.get(i) != a5r.get(i).size) {
                DynamicNode nonFloatNode = nonFloatNodes.get(i);
                removeNodeCache(nonFloatNode);
            }
        }

        // allFixed ends true only when every node passes isFixedWidth; the loop stops at the first
        // node that fails. In that case the row takes the full inner height.
        boolean allFixed = false;
        for (DynamicNode nonFloatNode : nonFloatNodes) {
            groupGap++;
            if (isFixedWidth(nonFloatNode)) {
                allFixed = true;
                if (groupGap == nonFloatNodes.size()) {
                    break;
                }
            } else {
                allFixed = false;
                break;
            }
        }
        float maxHeight = 0;
        if (allFixed) {
            maxHeight = innerHeight;
        }
        List<SizeResult> sizeResults = new ArrayList<>();
        // Second pass at the distributed widths; only nodes that are not fixed width set the row
        // height, and it is their tallest height.
        for (int i = 0; i < nonFloatNodes.size(); i++) {
            DynamicNode nonFloatNode = nonFloatNodes.get(i);
            SizeResult size = resolveNodeSize(nonFloatNode, a5r.get(i).size, innerHeight);
            if (!isFixedWidth(nonFloatNode)) {
                maxHeight = Math.max(maxHeight, size.height);
            }
            sizeResults.add(size);
        }

        List<Float> nodeHeights = new ArrayList<>();
        for (SizeResult sizeResult : sizeResults) {
            nodeHeights.add(sizeResult.height);
        }
        // Fixed-width nodes are stretched to the row height: e.g. a row height of 40 with a fixed
        // node measured at 30 drops that node's cache and measures it again with 40 available.
        if (!allFixed) {
            for (int i = 0; i < nonFloatNodes.size(); i++) {
                DynamicNode nonFloatNode = nonFloatNodes.get(i);
                if (isFixedWidth(nonFloatNode) && nodeHeights.get(i) != maxHeight) {
                    removeNodeCache(nonFloatNode);
                    resolveNodeSize(nonFloatNode, a5r.get(i).size, maxHeight);
                }
            }
        }

        // Row width is the sum of the distributed widths, not of the measured widths.
        r.width = totalWidth;
        r.height = maxHeight;
        return r;
    }

    /**
     * A row counts as fixed at once if any node's layoutGrow matches the first constant; otherwise
     * nodes matching the second constant are checked by recursing into their child rows, and any
     * nested row that is not fixed makes the result false.
     */
    private boolean isGroupFixed(List<DynamicNode> group) {
        boolean matched = false;
        for (DynamicNode node : group) {
            if (TextUtils.equals(node.getElement().getAdConfig().getLinkUrl(), Strings.decode("", ""))) {
                matched = true;
                break;
            }
        }
        if (matched) {
            return true;
        }

        boolean result = false;
        for (DynamicNode node : group) {
            DynamicAdConfig dynamicAdConfig = node.getElement().getAdConfig();
            String layoutGrow = dynamicAdConfig.getLinkUrl();
            if (TextUtils.equals(layoutGrow, Strings.decode("", ""))) {
                List<List<DynamicNode>> dynamicNodes = node.getLines();
                if (dynamicNodes != null) {
                    int groupGap = 0;
                    for (List<DynamicNode> dynamicNode : dynamicNodes) {
                        groupGap++;
                        if (!isGroupFixed(dynamicNode)) {
                            result = false;
                            break;
                        }
                        if (groupGap == dynamicNode.size()) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * The text alone is the key, so two nodes with equal text share one nodeCache entry.
     */
    private String nodeKey(DynamicNode node) {
        return node.getText();
    }

    /**
     * Same miss rule as resolveNodeSize: a cached 0×0 is measured again, and the sizes matter only
     * on a miss, so callers remove the group cache before measuring at a new size.
     */
    private SizeResult resolveGroupSize(List<DynamicNode> group, float innerWidth, float innerHeight) {
        SizeResult result = getCachedGroupSize(group);
        if (result == null || (result.width == 0f && result.height == 0f)) {
            result = measureChildren(group, innerWidth, innerHeight);
            putGroupCache(group, result);
        }
        return result;
    }

    /**
     * Null gives false; true when layoutShrink matches the decoded constant, or when the node is a
     * container that isWrapContentGroup accepts.
     */
    private boolean isFixedWidth(DynamicNode node) {
        if (node == null) {
            return false;
        }
        DynamicAdConfig dynamicAdConfig = node.getElement().getAdConfig();
        String layoutShrink = dynamicAdConfig.getLinkTitle();
        if (TextUtils.equals(layoutShrink, Strings.decode("", ""))) {
            return true;
        }
        return isWrapContentGroup(node);
    }

    /**
     * Serializes the params to a JSON string and hands it, together with the node and the
     * container metrics, to TextMeasurer.computeSize.
     */
    private SizeResult buildLayout(String text, RenderParams params, boolean ellipsis, boolean isCountDown, int countDown, DynamicNode node) {
        JSONObject paramObj = RenderParams.toJson(params);
        return TextMeasurer.computeSize(text, node.getElement().getType(), paramObj.toString(), ellipsis, isCountDown, countDown, node, containerWidth, containerHeight, density, templateId, config);
    }

    /**
     * Mutable size pair; the default constructor leaves 0×0. Cached instances are returned
     * directly, so changing a returned object also changes the cached size.
     */
    public static class SizeResult {
        public float width;
        public float height;

        public SizeResult() {
        }

        public SizeResult(float w, float h) {
            this.width = w;
            this.height = h;
        }

        @Override
        public String toString() {
            // Builds a decoded prefix, the width through the helper, then the height and a closing
            // brace.
            final StringBuilder sb = new StringBuilder();
            sb.append(Strings.decode("", ""));
            android.support.v4.media.PrefixSuffixHelper.appendWithSuffix(sb, width, "", "");
            return sb.append(height).append('}').toString();
        }
    }

    /**
     * Shares innerHeight among the rows of a container. A null or empty list does nothing. The
     * first loop checks only the nodes themselves; if none is flexible, each row is checked again
     * deeply. Flexible rows enter with weight 1 and fixed rows with their measured height. Rows
     * whose distributed height differs are invalidated and measured again at that height.
     */
    private void distributeGroupSpace(List<List<DynamicNode>> childGroups, float innerWidth, float innerHeight) {
        if (childGroups == null || childGroups.size() <= 0) {
            return;
        }

        boolean hasFlex = false;
        for (List<DynamicNode> childGroup : childGroups) {
            if (containsFlexibleChild(childGroup, false)) {
                hasFlex = true;
            }
        }

        List<LayoutMeasurer.MeasuredItem> items = new ArrayList<>();
        for (List<DynamicNode> childGroup : childGroups) {
            LayoutMeasurer.MeasuredItem item = new LayoutMeasurer.MeasuredItem();
            boolean flex = containsFlexibleChild(childGroup, !hasFlex);
            SizeResult s = resolveGroupSize(childGroup, innerWidth, innerHeight);
            item.size = flex ? 1 : s.height;
            item.fixed = !flex;
            items.add(item);
        }
        List<LayoutMeasurer.MeasuredItem> heights = FlexCalculator.distribute(innerHeight, items);
        for (int i = 0; i < childGroups.size(); i++) {
            if (items.get(i).size != heights.get(i).size) {
                List<DynamicNode> childGroup = childGroups.get(i);
                removeGroupCache(childGroup);
                resolveGroupSize(childGroup, innerWidth, heights.get(i).size);
            }
        }
    }

    /**
     * Removal cascades down the tree: the node's entry, then every row under it through
     * removeGroupCache, which calls this method again for each child; measureCache is untouched.
     */
    private void removeNodeCache(DynamicNode nonFloatNode) {
        String key = nodeKey(nonFloatNode);
        nodeCache.remove(key);
        List<List<DynamicNode>> dynamicNodes = nonFloatNode.getLines();
        if (dynamicNodes != null && dynamicNodes.size() > 0) {
            for (List<DynamicNode> dynamicNode : dynamicNodes) {
                removeGroupCache(dynamicNode);
            }
        }
    }

    /**
     * Joins the texts of the nodes in order, with a decoded separator after every text except the
     * last, so rows with the same texts in a different order get different keys.
     */
    private String groupKey(List<DynamicNode> group) {
        int groupGap;
        StringBuilder sb = new StringBuilder();
        for (groupGap = 0; groupGap < group.size(); groupGap++) {
            DynamicNode node = group.get(groupGap);
            String key = node.getText();
            if (groupGap < group.size() - 1) {
                android.support.v4.media.AppendHelper.appendWithSuffix(sb, key, "", "");
            } else {
                sb.append(key);
            }
        }
        return sb.toString();
    }

    /**
     * Shallow mode looks only for the layoutShrink constant. Deep mode also accepts a matching
     * grow and shrink pair on an element whose type id is 7, or a second shrink constant. If none
     * matches, any child that isWrapContentGroup makes the row flexible.
     */
    private boolean containsFlexibleChild(List<DynamicNode> group, boolean deepCheckWrapContentGroup) {
        boolean hasGrow = false;
        for (DynamicNode node : group) {
            DynamicAdConfig dynamicAdConfig = node.getElement().getAdConfig();
            String layoutShrink = dynamicAdConfig.getLinkTitle();
            if (TextUtils.equals(layoutShrink, Strings.decode("", ""))) {
                hasGrow = true;
                break;
            } else if (deepCheckWrapContentGroup) {
                String layoutGrow = dynamicAdConfig.getLinkUrl();
                if (TextUtils.equals(layoutGrow, Strings.decode("", ""))) {
                    String label = dynamicAdConfig.getLinkTitle();
                    if (TextUtils.equals(label, Strings.decode("", ""))
                            && DynamicElement.TYPE_IDS.get(node.getElement().getType()).intValue() == 7) {
                        hasGrow = true;
                        break;
                    }
                }
                if (TextUtils.equals(layoutShrink, Strings.decode("", ""))) {
                    hasGrow = true;
                    break;
                }
            }
        }
        if (hasGrow) {
            return true;
        }

        for (DynamicNode node : group) {
            if (isWrapContentGroup(node)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves, and nodes whose layoutShrink does not match, give false. With one row, the result is
     * true only if every child isFixedWidth, which recurses through isFixedWidth. With several
     * rows, any row with a deeply flexible child gives true. No rows gives false.
     */
    private boolean isWrapContentGroup(DynamicNode node) {
        if (node.hasNoChildren()) {
            return false;
        }
        DynamicAdConfig dynamicAdConfig = node.getElement().getAdConfig();
        String layoutShrink = dynamicAdConfig.getLinkTitle();
        if (!TextUtils.equals(layoutShrink, Strings.decode("", ""))) {
            return false;
        }
        List<List<DynamicNode>> dynamicNodes = node.getLines();
        if (dynamicNodes != null && dynamicNodes.size() > 0) {
            if (dynamicNodes.size() == 1) {
                List<DynamicNode> dynamicNode = dynamicNodes.get(0);
                for (DynamicNode dynamicNode2 : dynamicNode) {
                    if (!isFixedWidth(dynamicNode2)) {
                        return false;
                    }
                }
                return true;
            } else {
                for (List<DynamicNode> dynamicNode : dynamicNodes) {
                    if (containsFlexibleChild(dynamicNode, true)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * If the fixed sizes add up to more than innerWidth, the overflow is split evenly over the
     * fixed items whose node has empty text, rounded up to three decimals: an overflow of 10 over
     * three items takes 3.334 from each. With no such items, the sizes stay as they are.
     */
    private void shrinkFlexItems(List<LayoutMeasurer.MeasuredItem> a5l, float innerWidth, List<DynamicNode> nonFloatNodes) {
        float totalWidth = 0;
        for (LayoutMeasurer.MeasuredItem item : a5l) {
            if (item.fixed) {
                totalWidth += item.size;
            }
        }

        if (totalWidth > innerWidth) {
            int count = 0;
            for (int i = 0; i < nonFloatNodes.size(); i++) {
                DynamicNode node = nonFloatNodes.get(i);
                if (a5l.get(i).fixed && node.isTextEmpty()) {
                    count++;
                }
            }
            if (count > 0) {
                float shrink = (float) (Math.ceil((totalWidth - innerWidth) / count * 1000f) / 1000);
                for (int i = 0; i < nonFloatNodes.size(); i++) {
                    LayoutMeasurer.MeasuredItem item = a5l.get(i);
                    DynamicNode node = nonFloatNodes.get(i);
                    if (item.fixed && node.isTextEmpty()) {
                        item.size -= shrink;
                    }
                }
            }
        }
    }

    /**
     * A null or empty row is ignored; otherwise the row's entry and every child's node and row
     * entries are removed.
     */
    private void removeGroupCache(List<DynamicNode> childGroup) {
        if (childGroup == null || childGroup.size() <= 0) return;
        String key = groupKey(childGroup);
        groupCache.remove(key);
        for (DynamicNode dynamicNode : childGroup) {
            removeNodeCache(dynamicNode);
        }
    }

    /**
     * The only way to empty measureCache; also needed before measuring a different tree whose
     * nodes may share text with old entries.
     */
    public void clearCaches() {
        measureCache.clear();
        nodeCache.clear();
        groupCache.clear();
    }

    /**
     * Returns null when the node's text has no entry.
     */
    public SizeResult getCachedNodeSize(DynamicNode node) {
        String key = nodeKey(node);
        return nodeCache.get(key);
    }

    public SizeResult getCachedGroupSize(List<DynamicNode> group) {
        String key = groupKey(group);
        return groupCache.get(key);
    }

    private void putNodeCache(DynamicNode node, SizeResult size) {
        String key = nodeKey(node);
        nodeCache.put(key, size);
    }

    private void putGroupCache(List<DynamicNode> group, SizeResult size) {
        String key = groupKey(group);
        groupCache.put(key, size);
    }
}
