// Stand-in for the ad SDK's template engine settings (com.bytedance.adsdk.ugeno.UGenConfig): the image loader the
// engine was started with (pangle-core).
package com.bytedance.adsdk.ugeno;

public class UGenConfig {
    private static final UGenConfig INSTANCE = new UGenConfig();
    private ComponentImageLoader imageLoader;

    public static UGenConfig getInstance() {
        return INSTANCE;
    }

    public ComponentImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ComponentImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
