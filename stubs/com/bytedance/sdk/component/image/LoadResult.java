// Stand-in for the ad SDK's image loader (not published): a finished load: its data, its size in bytes and whether
// it came from the cache; the data before the load's transformation, its key and extra information (pangle-core).
package com.bytedance.sdk.component.image;

public interface LoadResult<T> {
    T getData();

    int getSize();

    boolean isFromCache();

    /** Whether the data is a GIF's bytes (its header). */
    default boolean isGif() {
        Object data = getData();
        return data instanceof byte[] && ((byte[]) data).length > 3 && ((byte[]) data)[0] == 'G' && ((byte[]) data)[1] == 'I' && ((byte[]) data)[2] == 'F';
    }

    /** The data before the load's transformation. */
    default Object getRawResult() {
        return getData();
    }

    /** The load's cache key, or its URL. */
    default String getKey() {
        return null;
    }

    default java.util.Map getExtraInfo() {
        return null;
    }
}
