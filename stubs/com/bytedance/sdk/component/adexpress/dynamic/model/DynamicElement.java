// Stand-in for the ad SDK's dynamic-layout renderer (not published): one element of a template: its node type, type, data and style configs.
// The copies read some values under other names than they set them; each getter says which value it gives.
package com.bytedance.sdk.component.adexpress.dynamic.model;

import java.util.HashMap;
import java.util.Map;

public class DynamicElement {
    /** Render type ids by node type name; the SDK's table is not known here, so it starts empty. */
    public static final Map<String, Integer> TYPE_IDS = new HashMap<>();

    private String nodeType;
    private String type;
    private String data;
    private String id;
    private DynamicAdConfig adConfig;
    private DynamicAdConfig fallbackConfig;

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    /** The render type id of the node type, 0 when unknown. */
    public int getRenderType() {
        Integer renderType = TYPE_IDS.get(nodeType);
        return renderType == null ? 0 : renderType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /** The element's text: its data. */
    public String getText() {
        return data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DynamicAdConfig getAdConfig() {
        return adConfig;
    }

    /** The same config as getAdConfig(). */
    public DynamicAdConfig getConfig() {
        return adConfig;
    }

    /** The same config as getAdConfig(). */
    public DynamicAdConfig getProps() {
        return adConfig;
    }

    public void setAdConfig(DynamicAdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public DynamicAdConfig getFallbackConfig() {
        return fallbackConfig;
    }

    /** The same config as getFallbackConfig(). */
    public DynamicAdConfig getAlternateProps() {
        return fallbackConfig;
    }

    public void setFallbackConfig(DynamicAdConfig fallbackConfig) {
        this.fallbackConfig = fallbackConfig;
    }
}
