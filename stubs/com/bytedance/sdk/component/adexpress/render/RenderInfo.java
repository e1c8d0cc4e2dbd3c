// Stand-in for the ad SDK's dynamic-layout renderer (not published): what a page reports when it has rendered:
// whether it succeeded, its size in dp and an error code.
package com.bytedance.sdk.component.adexpress.render;

public class RenderInfo {
    private final boolean success;
    private final double width;
    private final double height;
    private final int errorCode;

    public RenderInfo(boolean success, double width, double height, int errorCode) {
        this.success = success;
        this.width = width;
        this.height = height;
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
