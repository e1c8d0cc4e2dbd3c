// Stand-in for the ad SDK's dynamic-layout renderer (not published): shares a length among the items of a row or column:
// fixed items keep their size, the others split what is left in proportion to their sizes, taken as weights.
package com.bytedance.sdk.component.adexpress.dynamic.json;

import java.util.ArrayList;
import java.util.List;

public class FlexCalculator {
    /** The value cut to three decimals, so that shares never add up to more than the whole. */
    public static float adjust(float value) {
        return (float) (Math.floor(value * 1000.0) / 1000.0);
    }

    public static List<LayoutMeasurer.MeasuredItem> distribute(float total, List<LayoutMeasurer.MeasuredItem> items) {
        float fixedSize = 0;
        float weights = 0;
        for (LayoutMeasurer.MeasuredItem item : items) {
            if (item.fixed) {
                fixedSize += item.size;
            } else {
                weights += item.size;
            }
        }
        float free = Math.max(total - fixedSize, 0);
        List<LayoutMeasurer.MeasuredItem> result = new ArrayList<>();
        for (LayoutMeasurer.MeasuredItem item : items) {
            LayoutMeasurer.MeasuredItem share = (LayoutMeasurer.MeasuredItem) item.clone();
            if (!share.fixed) {
                share.size = weights > 0 ? adjust(free * item.size / weights) : 0;
            }
            result.add(share);
        }
        return result;
    }
}
