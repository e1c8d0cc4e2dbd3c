// Stand-in for the ad SDK's bridge method base (not published): a named method and the permission it needs.
package com.bytedance.sdk.component.bridge;

public abstract class AbstractMethod<P, R> {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The lowest permission a page needs to call this method. */
    public Permission getPermission() {
        return Permission.DEFAULT;
    }
}
