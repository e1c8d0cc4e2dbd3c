// Stand-in for the ad SDK's dynamic-layout renderer (not published): what a template is rendered from: the template JSON, the container's width,
// the load type and style settings.
package com.bytedance.sdk.component.adexpress.render;

import org.json.JSONObject;

public class AdMaterial {
    private final JSONObject json;
    private final double width;
    private final int index;
    private final int loadType;
    private String style;
    private int offset;
    private boolean styleEnabled;
    private String materialId;
    private final RenderTracker tracker = new RenderTracker();

    public AdMaterial(JSONObject json, double width, int index, int loadType) {
        this.json = json;
        this.width = width;
        this.index = index;
        this.loadType = loadType;
    }

    public JSONObject getJson() {
        return json;
    }

    public double getWidth() {
        return width;
    }

    public int getIndex() {
        return index;
    }

    /** 1 parses on the calling thread, anything else on a pool thread. */
    public int getLoadType() {
        return loadType;
    }

    public String getStyle() {
        return style;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isStyleEnabled() {
        return styleEnabled;
    }

    public void setStyle(String style, int offset, boolean enabled) {
        this.style = style;
        this.offset = offset;
        this.styleEnabled = enabled;
    }

    /** The id the web view pool keeps a page's view under; the host sets it. */
    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public RenderTracker getTracker() {
        return tracker;
    }

    /** Notes how a render went: whether its view was reused, when its page started loading, how often it was resized. */
    public static class RenderTracker {
        private boolean reused;
        private long loadStartTime;
        private int resizeCount;

        public void setReused(boolean reused) {
            this.reused = reused;
        }

        public void onLoadStart() {
            loadStartTime = System.currentTimeMillis();
        }

        public void onResize() {
            resizeCount++;
        }
    }
}
