/*
 * Holds one node of a trigger chain: the component it belongs to, its position index, links to a
 * next and a parent node, and the JSON data that triggers and dispatchers read their settings
 * from. Instances are filled through setters and have no logic beyond a text dump.
 */
package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.component.ComponentView;

import org.json.JSONObject;

import strings.StringDecoder;

public class TreeNode {

    // 组件
    private ComponentView component;
    private int index;
    private TreeNode next;

    private TreeNode parent;
    private JSONObject data;

    public ComponentView getComponent() {
        return component;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // toString places fixed labels between the component, the index and the data, and closes
        // with a brace.
        sb.append(StringDecoder.decode("", ""));
        sb.append(component);
        sb.append(StringDecoder.decode("", ""));
        android.support.v4.media.AppendHelper.appendWithSuffix(sb, index, "", "");
        return sb.append(data).append('}').toString();
    }

    public void setComponent(ComponentView component) {
        this.component = component;
    }

    public void setNext(TreeNode next) {
        this.next = next;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public JSONObject getData() {
        return data;
    }

    public TreeNode getParent() {
        return parent;
    }
}
