// Stand-in for the ad SDK's image loader (not published): starts loads, which fetch through the configured network
// client on its executor and decode a bitmap where one is asked for; the disk cache is a file per key in the cache
// folder (pangle-core).
package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.core.ImageConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ImageClient {
    final ImageConfig config;

    public ImageClient(ImageConfig config) {
        this.config = config;
    }

    public LoadRequest load(String url) {
        return new LoadRequest(this, url);
    }

    private File cacheFile(String url, String tag) {
        return config.cache == null || config.cache.dir == null ? null
                : new File(config.cache.dir, Integer.toHexString((url + "#" + tag).hashCode()));
    }

    public InputStream openCached(String url, String tag) {
        File file = cacheFile(url, tag);
        try {
            return file != null && file.isFile() ? new FileInputStream(file) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean writeCached(String url, String tag, String content) {
        File file = cacheFile(url, tag);
        if (file == null || content == null) {
            return false;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
