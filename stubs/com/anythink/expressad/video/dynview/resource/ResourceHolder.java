// Stand-in for the AnyThink SDK's dynamic view resource holder (the SDK is not served): the
// resource in use, cleared when a view is released.
package com.anythink.expressad.video.dynview.resource;

public final class ResourceHolder {
    private static final ResourceHolder instance = new ResourceHolder();
    public Object current;

    public static ResourceHolder getInstance() {
        return instance;
    }
}
