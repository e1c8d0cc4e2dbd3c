// Stand-in for the ad SDK's resource type helper (com.bytedance.sdk.component.adexpress.utils.ResourceTypeUtils, not in the copy): tells a page from an image by the URL path (pangle-core).
package com.bytedance.sdk.component.adexpress.utils;

public class ResourceTypeUtils {
    public enum ResourceType {
        HTML, IMAGE, OTHER
    }

    public static ResourceType getResourceType(String url) {
        String path = url == null ? "" : android.net.Uri.parse(url).getPath();
        path = path == null ? "" : path.toLowerCase(java.util.Locale.ROOT);
        if (path.endsWith(".html") || path.endsWith(".htm")) {
            return ResourceType.HTML;
        }
        if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".gif") || path.endsWith(".webp")) {
            return ResourceType.IMAGE;
        }
        return ResourceType.OTHER;
    }
}
