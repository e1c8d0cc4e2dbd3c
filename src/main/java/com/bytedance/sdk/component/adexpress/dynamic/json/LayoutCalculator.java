/*
 * Turns a tree of DynamicNode objects into absolute positions and sizes using a flex-like line
 * layout. calculateLayout clears the LayoutMeasurer caches, has the measurer size the root, then
 * builds a root LayoutResult and hands it to layoutChildren. layoutChildren walks each node's
 * lines, reads cached node and group sizes, spreads leftover space along both axes and recurses
 * into every child. Children whose getCloseDelay() is 1 or 2 are placed by resolvePosition or
 * resolveAutoSize instead of by the running cursor. Each computed box is written back onto its
 * node, and dumpNode logs the finished tree.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.render.AdMaterial;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicAdConfig;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.dynamic.model.LayoutResult;
import com.bytedance.sdk.component.adexpress.dynamic.model.Point2;
import com.bytedance.sdk.component.utils.Logger2;
import strings.Strings;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps state between calls: the root from the last calculateLayout, the measurer whose caches
 * layoutChildren reads, and an optional size that resolveAutoSize uses, so one calculation can
 * depend on the previous one.
 */
public class LayoutCalculator {
    /**
     * Result tree of the most recent calculateLayout, replaced on every call.
     */
    public LayoutResult layoutNode;
    public LayoutMeasurer measurer;
    /**
     * Root of the last layout; getCloseDelay 2 children are positioned against this node's cached
     * size.
     */
    private DynamicNode currentNode;
    /**
     * When set, a non-zero width or height replaces the root's measured size in resolveAutoSize; a
     * zero dimension falls back to the measured one.
     */
    private Bounds sizeOverride;


    /**
     * All measuring parameters go to the measurer; the calculator keeps no copy of them.
     */
    public LayoutCalculator(double containerWidth, int templateVersion, double dpr, String seedStr, AdMaterial material) {
        measurer = new LayoutMeasurer(containerWidth, templateVersion, dpr, seedStr, material);
    }

    /**
     * Size handed to setSizeOverride; resolveAutoSize reads only width and height, and treats each
     * one as absent when it is zero.
     */
    public static class Bounds {
        /**
         * 宽度
         */
        public float width;

        /**
         * 高度
         */
        public float height;

        public float margin;

    }


    public void setSizeOverride(Bounds sizeOverride) {
        this.sizeOverride = sizeOverride;
    }

    /**
     * Drops cached sizes; calculateLayout also clears them before measuring, so this matters only
     * to callers that read the measurer directly.
     */
    public void reset() {
        measurer.clearCaches();
    }

    /**
     * w and h become the root's x and y, not its size; the size comes from the node's own right
     * and bottom values, which hold width and height here.
     */
    public void calculateLayout(DynamicNode node, float w, float h) {
        // A null node reuses the root from the previous call, so a relayout can run without
        // passing the tree again.
        if (node != null) {
            currentNode = node;
        }

        DynamicNode rootDynamicNode = currentNode;

        float needWidth = rootDynamicNode.getRight();
        float needHeight = rootDynamicNode.getBottom();

        // When the link title matches the decoded value, the height limit is the node's own
        // bottom; otherwise the fixed 65536 is passed.
        float maxSize = TextUtils.equals(rootDynamicNode.getElement().getConfig().getLinkTitle(), Strings.decode("", "")) ? needHeight :
                65536.0F;

        // Cleared first so sizes from an earlier layout or another tree cannot leak into this
        // measurement.
        measurer.clearCaches();

        measurer.resolveNodeSize(rootDynamicNode, needWidth, maxSize);

        // The root may have no cached size; width and height then fall back to the requested
        // values.
        LayoutMeasurer.SizeResult rootSize = measurer.getCachedNodeSize(rootDynamicNode);


        LayoutResult layoutResult = new LayoutResult();
        layoutResult.x = w;
        layoutResult.y = h;
        layoutResult.width = rootSize != null ? rootSize.width : needWidth;
        layoutResult.height = rootSize != null ? rootSize.height : needHeight;
        layoutResult.key = Strings.decode("", "");
        layoutResult.maxSize = 1280.0F;
        layoutResult.node = rootDynamicNode;
        // Writes the root box onto the node with the same convention as children: right and bottom
        // receive width and height.
        rootDynamicNode.setLeft(layoutResult.x);
        rootDynamicNode.setTop(layoutResult.y);
        rootDynamicNode.setRight(layoutResult.width);
        rootDynamicNode.setBottom(layoutResult.height);


        layoutNode = layoutChildren(layoutResult, 0);

        dumpNode(layoutNode);
    }


    /**
     * 递归输出布局结果日志
     */

    public void dumpNode(LayoutResult layoutResult) {

        // Walks depth first, logging each node before its children and following row order; null
        // or empty groups are skipped, including slot 0, which layoutChildren never fills.
        if (layoutResult == null) {
            return;
        }

        String tag = Strings.decode("", "");


        // The message carries element type, width, height, x and y in that order; the empty-string
        // appends add nothing.
        StringBuilder sb = new StringBuilder();

        sb.append(Strings.decode("", ""));
        sb.append(layoutResult.node.getElement().getType());
        sb.append(Strings.decode("", ""));
        sb.append(layoutResult.width);
        sb.append("");
        sb.append("");
        sb.append(layoutResult.height);
        sb.append("");
        sb.append("");
        sb.append(layoutResult.x);
        sb.append("");
        sb.append("");
        sb.append(layoutResult.y);

        Logger2.debug(tag, sb.toString());


        List<List<LayoutResult>> groups = layoutResult.rows;

        if (groups != null && groups.size() > 0) {
            for (List<LayoutResult> childGroups : groups) {

                if (childGroups == null || childGroups.size() <= 0) {
                    continue;
                }

                for (LayoutResult childLayout : childGroups) {
                    dumpNode(childLayout);
                }
            }
        }
    }


    /**
     * 递归计算子节点的位置与尺寸
     */
    public LayoutResult layoutChildren(LayoutResult parentNodeLayout, float pLevel) {
        // A layout without a node is returned unchanged, which ends the recursion; otherwise the
        // parent's rows list is filled in place and the same object is returned.
        DynamicNode parentNode = parentNodeLayout.node;
        if (parentNode == null) {
            return parentNodeLayout;
        }

        parentNode.removeEmptyLines();

        List<List<DynamicNode>> rows = parentNode.getLines();

        if (rows != null && rows.size() > 0) {

            DynamicAdConfig dynamicAdConfig = parentNode.getElement().getConfig();

            float pTop = dynamicAdConfig.getAlpha();

            float pRight = dynamicAdConfig.getRotateX();

            float pLeft = dynamicAdConfig.getScaleX();

            float pBottom = dynamicAdConfig.getRotateY();

            float pPadding = dynamicAdConfig.getTranslateX();

            String pMainAlign = dynamicAdConfig.getVideoUrl();

            String pCrossAlign = dynamicAdConfig.getImageUrl();

            // Content box: config insets are removed from each side, and pPadding twice more per
            // axis. Example: width 300, left 10, right 20, padding 5 gives 300 - 10 - 20 - 10 =
            // 260.
            float x = parentNodeLayout.x + pLeft;

            float y = parentNodeLayout.y + pTop;

            float width = parentNodeLayout.width - pLeft - pRight;

            width -= (2 * pPadding);

            float height = parentNodeLayout.height - pTop - pBottom;

            height -= (2 * pPadding);


            // Cursor for the next flowing child; it moves right within a line and down between
            // lines.
            Point2 appender = new Point2(x, y);

            float crossAdd = 0;
            float sCrossAdd = 0;


            if (parentNodeLayout.rows == null) {
                parentNodeLayout.rows = new ArrayList<>();
            }


            // Sum of the cached heights of all lines; a line without a cached group size adds
            // nothing.
            float lineH = 0;

            for (List<DynamicNode> rowNodes : rows) {
                LayoutMeasurer.SizeResult groupSize = measurer.getCachedGroupSize(rowNodes);


                if (groupSize != null) {
                    lineH = lineH + groupSize.height;
                }

            }

            // Space is shared only when the lines are shorter than the content height. Example:
            // height 100, lines totalling 60, 3 lines: one branch starts at 20, another at 40, the
            // n + 1 branch puts 10 before the first line and between each, and the n - 1 branch,
            // only for more than one line, puts 20 between lines only; the last two pass through
            // FlexCalculator.adjust.
            if (lineH < height) {
                if (TextUtils.equals(pCrossAlign, Strings.decode("", ""))) {
                    crossAdd = (height - lineH) / 2;
                } else if (TextUtils.equals(pCrossAlign, Strings.decode("", ""))) {
                    crossAdd = height - lineH;
                } else if (TextUtils.equals(pCrossAlign, Strings.decode("", ""))) {
                    crossAdd = FlexCalculator.adjust((height - lineH) / (rows.size() + 1));
                    sCrossAdd = crossAdd;
                } else if (TextUtils.equals(pCrossAlign, Strings.decode("", "")) && rows.size() > 1) {
                    sCrossAdd = FlexCalculator.adjust((height - lineH) / (rows.size() - 1));
                }
            }

            appender.y += crossAdd;

            for (int i = 0; i < rows.size(); i++) {


                List<DynamicNode> cccGroups = rows.get(i);


                // Grows rows so index i + 1 exists. Example: an empty list and i = 0 give newSize
                // 2, adding slots 0 and 1.
                if (i + 1 >= parentNodeLayout.rows.size()) {

                    int newSize = i + 1 - parentNodeLayout.rows.size() + 1;
                    for (int k = 0; k < newSize; k++) {
                        parentNodeLayout.rows.add(new ArrayList<LayoutResult>());
                    }
                }

                // Width of the line's children, leaving out those with getCloseDelay 1 or 2 and
                // those whose link URL matches the decoded value; the remainder, floored at zero,
                // becomes each child's maxSize.
                float vsmWidth = 0;

                for (DynamicNode dynamicNode : cccGroups) {

                    DynamicAdConfig nextDynamicAdConfig = dynamicNode.getElement().getConfig();

                    String linkUrl = nextDynamicAdConfig.getLinkUrl();

                    int closeDelay = nextDynamicAdConfig.getCloseDelay();


                    if (TextUtils.equals(linkUrl, Strings.decode("", "")) || closeDelay == 1 || closeDelay == 2) {
                        continue;
                    }

                    LayoutMeasurer.SizeResult vSize = measurer.getCachedNodeSize(dynamicNode);
                    if (vSize != null) {
                        vsmWidth += vSize.width;
                    }
                }


                float vL = Math.max(width - vsmWidth, 0);

                // Line width for main-axis spacing; unlike vsmWidth it ignores the link URL check,
                // so only getCloseDelay 1 or 2 children are left out.
                float rowWidth = 0;

                for (DynamicNode cDymamicNode : cccGroups) {
                    DynamicAdConfig nextDynamicAdConfig = cDymamicNode.getElement().getConfig();

                    if (nextDynamicAdConfig.getCloseDelay() == 1 || nextDynamicAdConfig.getCloseDelay() == 2) {
                        continue;
                    }

                    LayoutMeasurer.SizeResult cSize = measurer.getCachedNodeSize(cDymamicNode);
                    if (cSize != null) {
                        rowWidth += cSize.width;
                    }

                }

                float mainAdd = 0;
                float sMainAdd = 0;


                // Same split as the cross axis, per line. Example: width 260, rowWidth 200, 2
                // children: 30 or 60 before the first, 20 before and between under the n + 1
                // branch, or 60 between under the n - 1 branch.
                if (rowWidth < width) {
                    if (TextUtils.equals(pMainAlign, Strings.decode("", ""))) {
                        mainAdd = (width - rowWidth) / 2;
                    } else if (TextUtils.equals(pMainAlign, Strings.decode("", ""))) {
                        mainAdd = width - rowWidth;
                    } else if (TextUtils.equals(pMainAlign, Strings.decode("", ""))) {
                        mainAdd = FlexCalculator.adjust((width - rowWidth) / (cccGroups.size() + 1));
                        sMainAdd = mainAdd;
                    } else if (TextUtils.equals(pMainAlign, Strings.decode("", "")) && cccGroups.size() > 1) {
                        sMainAdd = FlexCalculator.adjust((width - rowWidth) / (cccGroups.size() - 1.0F));
                    }
                }

                appender.x += mainAdd;


                // Tallest cached height among flowing children; getCloseDelay 1 or 2 children do
                // not set the line height.
                float lineHeight = 0;

                for (DynamicNode cesDymamicNode : cccGroups) {

                    LayoutMeasurer.SizeResult lSize = measurer.getCachedNodeSize(cesDymamicNode);

                    float h = lSize == null ? 0 : lSize.height;
                    DynamicAdConfig DDDynamicAdConfig = cesDymamicNode.getElement().getConfig();

                    int closeDelay = DDDynamicAdConfig.getCloseDelay();

                    if (closeDelay == 1 || closeDelay == 2) {
                        continue;
                    }


                    lineHeight = Math.max(lineHeight, h);

                }


                for (DynamicNode cesDymamicNode : cccGroups) {


                    LayoutMeasurer.SizeResult SSize = measurer.getCachedNodeSize(cesDymamicNode);


                    DynamicAdConfig hjekDynamicAdConfig = cesDymamicNode.getElement().getConfig();


                    // The child's box shrinks by these margins, while the cursor still advances by
                    // the full measured width.
                    float marginTop = hjekDynamicAdConfig.getShakeDuration();
                    float marginRight = hjekDynamicAdConfig.getButtonRadius();
                    float marginBottom = hjekDynamicAdConfig.getButtonWidth();
                    float marginLeft = hjekDynamicAdConfig.getMarginLeft();

                    float w = SSize == null ? 0 : SSize.width;
                    float h = SSize == null ? 0 : SSize.height;


                    // When the parent's text matches the decoded value, pLevel is overwritten with
                    // the line number plus one, and that value also reaches every later child.
                    if (TextUtils.equals(parentNode.getText(), Strings.decode("", ""))) {
                        pLevel = i + 1;
                    }


                    // assignPoint aliases the cursor, but its coordinates are copied into the
                    // child before the cursor moves.
                    Point2 assignPoint = appender;


                    // With getCloseDelay 1 the child is placed inside the parent's box by
                    // resolvePosition, using its size without margins.
                    if (hjekDynamicAdConfig.getCloseDelay() == 1) {
                        assignPoint = resolvePosition(parentNodeLayout, hjekDynamicAdConfig, w - marginRight - marginLeft, h - marginTop - marginBottom);
                    }

                    // With getCloseDelay 2 the position is computed against the root's cached size
                    // or sizeOverride, and is not shifted by the parent's origin.
                    if (hjekDynamicAdConfig.getCloseDelay() == 2) {

                        LayoutMeasurer.SizeResult currentNodeSize = measurer.getCachedNodeSize(currentNode);

                        assignPoint = resolveAutoSize(hjekDynamicAdConfig, currentNodeSize, new LayoutMeasurer.SizeResult(w - marginRight - marginLeft, h - marginTop - marginBottom));
                    }

                    float riseFall = 0;


                    String alignItems = dynamicAdConfig.getStartColor();

                    if (lineHeight > h && !TextUtils.equals(alignItems, Strings.decode("", ""))) {
                        if (alignItems.equals(Strings.decode("", ""))) {
                            riseFall = (lineHeight - h) / 2;
                        } else if (alignItems.equals(Strings.decode("", ""))) {
                            riseFall = (lineHeight - h);
                        } else {
                            riseFall = 0;
                        }
                    }


                    // x and y move by the left and top margins; width and height shrink by both
                    // margins on their axis.
                    LayoutResult childLayoutResult = new LayoutResult();
                    childLayoutResult.x = assignPoint.x + marginLeft;
                    childLayoutResult.y = assignPoint.y + marginTop + riseFall;
                    childLayoutResult.width = w - marginRight - marginLeft;
                    childLayoutResult.height = h - marginTop - marginBottom;
                    // Keys chain the parent's key, a decoded separator and the node's text.
                    childLayoutResult.key = parentNodeLayout.key + Strings.decode("", "") + (cesDymamicNode.getText());
                    childLayoutResult.parent = parentNodeLayout;
                    childLayoutResult.node = cesDymamicNode;
                    childLayoutResult.maxSize = vL;
                    childLayoutResult.group = cccGroups;

                    childLayoutResult.node.setLeft(childLayoutResult.x);
                    childLayoutResult.node.setTop(childLayoutResult.y);
                    childLayoutResult.node.setRight(childLayoutResult.width);
                    childLayoutResult.node.setBottom(childLayoutResult.height);


                    // Recursion finishes a whole subtree before the next sibling is placed.
                    LayoutResult childLayout = layoutChildren(childLayoutResult, pLevel);

                    // 子布局存放在下标 i + 1 的分组中
                    parentNodeLayout.rows.get(i + 1).add(childLayout);


                    // Only flowing children advance the cursor, by their full width plus the
                    // between-children spacing.
                    if (hjekDynamicAdConfig.getCloseDelay() != 1 && hjekDynamicAdConfig.getCloseDelay() != 2) {
                        appender.x = w + sMainAdd + appender.x;
                    }


                }

                // End of line: the cursor returns to the content left edge and drops by the
                // tallest child plus the between-lines spacing.
                appender.x = x;
                appender.y = lineHeight + sCrossAdd + appender.y;

            }
        }


        return parentNodeLayout;
    }

    /**
     * 解析相对根节点的定位
     */
    private Point2 resolveAutoSize(DynamicAdConfig hjekDynamicAdConfig, LayoutMeasurer.SizeResult parentSize, LayoutMeasurer.SizeResult sizeResult) {

        // When getShowLogo is true, x is getLoopCount as given; otherwise getShowTitle picks
        // right-edge anchoring or zero. Example: reference width 300, getAnimDelay 10, child width
        // 50 give x = 240.
        float assignX = hjekDynamicAdConfig.getLoopCount();
        float assignY = hjekDynamicAdConfig.getAnimDuration();


        float offsetX = hjekDynamicAdConfig.getAnimDelay();
        float offsetY = hjekDynamicAdConfig.getAnimRepeat();


        boolean autoX = hjekDynamicAdConfig.getShowLogo();
        boolean autoXArr = hjekDynamicAdConfig.getShowTitle();

        boolean autoY = hjekDynamicAdConfig.getShowDesc();
        boolean autoYArr = hjekDynamicAdConfig.getShowClose();


        if (!autoX) {

            if (autoXArr) {
                assignX = (sizeOverride.width == 0 ? parentSize.width : sizeOverride.width) - offsetX - sizeResult.width;
            } else {
                assignX = 0;
            }
        }


        // Same rule vertically, with getShowDesc, getShowClose, getAnimRepeat and the reference
        // height.
        if (!autoY) {
            if (autoYArr) {
                assignY = (sizeOverride.height == 0 ? parentSize.height : sizeOverride.height) - offsetY - sizeResult.height;
            } else {
                assignY = 0;
            }
        }

        return new Point2(assignX, assignY);
    }

    /**
     * 解析定位属性
     */

    private Point2 resolvePosition(LayoutResult parentNodeLayout, DynamicAdConfig hjekDynamicAdConfig, float w, float h) {


        // The parent's origin is kept when the position value matches none of the four branches.
        float assignX = parentNodeLayout.x;
        float assignY = parentNodeLayout.y;


        float offsetX = hjekDynamicAdConfig.getLoopCount();
        float offsetY = hjekDynamicAdConfig.getAnimDuration();
        float offsetW = hjekDynamicAdConfig.getAnimDelay();
        float offsetH = hjekDynamicAdConfig.getAnimRepeat();


        boolean autoX = hjekDynamicAdConfig.getShowLogo();
        boolean autoXArr = hjekDynamicAdConfig.getShowTitle();

        boolean autoY = hjekDynamicAdConfig.getShowDesc();
        boolean autoYArr = hjekDynamicAdConfig.getShowClose();


        String position = hjekDynamicAdConfig.getSlogan();

        float pWidth = parentNodeLayout.width;
        float pHeight = parentNodeLayout.height;

        // Each axis is anchored on its own: autoX uses the left offset, autoXArr the right edge,
        // and y works alike. Example: parent x 0, width 200, child 50, getAnimDelay 10 give x 140.
        if (TextUtils.equals(position, Strings.decode("", ""))) {

            if (autoX) {
                assignX = parentNodeLayout.x + offsetX;
            } else if (autoXArr) {
                assignX = parentNodeLayout.x + pWidth - offsetW - w;
            }


            if (!autoY) {
                if (autoYArr) {
                    assignY = parentNodeLayout.y + pHeight - offsetH - h;
                }
            } else {
                assignY = (parentNodeLayout.y) + offsetY;

            }


        } else if (TextUtils.equals(position, Strings.decode("", ""))) {
            // Centres horizontally; y follows the first branch's rules. Example: parent width 200,
            // child 50 give parent x + 75.
            assignX = parentNodeLayout.x + (pWidth - w) / 2;
            if (!autoY) {
                if (autoYArr) {
                    assignY = parentNodeLayout.y + pHeight - offsetH - h;
                }
            } else {
                assignY = (parentNodeLayout.y) + offsetY;

            }
        } else if (TextUtils.equals(position, Strings.decode("", ""))) {
            // Centres vertically; x follows the first branch's rules.
            assignY = ((pHeight - h) / 2) + parentNodeLayout.y;
            if (autoX) {
                assignX = parentNodeLayout.x + offsetX;
            } else if (autoXArr) {
                assignX = parentNodeLayout.x + pWidth - offsetW - w;
            }
        } else if (TextUtils.equals(position, Strings.decode("", ""))) {
            // Centres on both axes and ignores every offset and flag.
            assignX = ((pWidth - w) / 2) + parentNodeLayout.x;

            assignY = ((pHeight - h) / 2) + parentNodeLayout.y;

        }


        return new Point2(assignX, assignY);
    }
}
