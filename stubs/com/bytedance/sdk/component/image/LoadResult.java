// Stand-in for the ad SDK's image loader (not published): a finished load: its data, its size in bytes and whether
// it came from the cache (pangle-core).
package com.bytedance.sdk.component.image;

public interface LoadResult<T> {
    T getData();

    int getSize();

    boolean isFromCache();
}
