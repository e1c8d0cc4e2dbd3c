// Stand-in for the ad SDK's dynamic-layout renderer (not published): the computed frame of one node and the rows of its children.
package com.bytedance.sdk.component.adexpress.dynamic.model;

import java.util.List;

public class LayoutResult {
    public float x;
    public float y;
    public float width;
    public float height;
    public float maxSize;
    /** 65536 marks a layout that failed. */
    public float flag;
    public String key;
    public DynamicNode node;
    public LayoutResult parent;
    public List<DynamicNode> group;
    public List<List<LayoutResult>> rows;
}
