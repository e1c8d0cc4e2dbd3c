// Stand-in for the ad SDK's cache source interface (not published): a keyed store of bytes.
package com.bytedance.sdk.component.cache;

import java.io.InputStream;

public interface CacheSource {
    Object get(Object key);

    boolean contains(Object key);

    InputStream openStream(String key);

    boolean writeBytes(String key, byte[] bytes);
}
