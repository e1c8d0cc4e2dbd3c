// Stand-in for the AnyThink SDK's record of a downloaded resource (the SDK is not served).
package com.anythink.core.common.record;

public class ResourceDetail {
    private final long totalLength;

    public ResourceDetail(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getTotalLength() {
        return totalLength;
    }
}
