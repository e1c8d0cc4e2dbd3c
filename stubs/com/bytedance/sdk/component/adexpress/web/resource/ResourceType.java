// Stand-in for the ad SDK's dynamic-layout renderer (not published): the kinds of resource a template page asks for.
package com.bytedance.sdk.component.adexpress.web.resource;

public enum ResourceType {
    HTML("text/html"), CSS("text/css"), JS("application/javascript"), IMAGE("image/*");

    private final String mimeType;

    ResourceType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
