// Stand-in for the AnyThink SDK's resource readiness registry (the SDK is not served): which urls
// (resources, videos, templates, images) are ready.
package com.anythink.expressad.videocommon.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceCache {
    private static final ResourceCache instance = new ResourceCache();
    private final Map<String, Boolean> resources = new ConcurrentHashMap<>();
    private final Map<String, Boolean> videos = new ConcurrentHashMap<>();
    private final Map<String, Boolean> templates = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> images = new ConcurrentHashMap<>();

    public static ResourceCache getInstance() {
        return instance;
    }

    public boolean isResourceReady(String url) {
        return Boolean.TRUE.equals(resources.get(String.valueOf(url)));
    }

    public void setResourceReady(String url, boolean ready) {
        resources.put(String.valueOf(url), ready);
    }

    public boolean isVideoReady(String url) {
        return Boolean.TRUE.equals(videos.get(String.valueOf(url)));
    }

    public void setVideoReady(String url, boolean ready) {
        videos.put(String.valueOf(url), ready);
    }

    public boolean isTemplateReady(String url) {
        return Boolean.TRUE.equals(templates.get(String.valueOf(url)));
    }

    public void setTemplateReady(String url, boolean ready) {
        templates.put(String.valueOf(url), ready);
    }

    public static void setImageLoaded(String url) {
        images.put(String.valueOf(url), true);
    }
}
