// Stand-in for the AnyThink SDK's campaign model (the SDK is not served): the ids and video url
// that the copied download code reads.
package com.anythink.expressad.foundation.model;

import java.io.Serializable;

public class Campaign implements Serializable {
    private String id;
    private String requestId;
    private String videoUrl;
    private long creativeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(long creativeId) {
        this.creativeId = creativeId;
    }
}
