// Stand-in for the ad SDK's dynamic-layout renderer (not published): a point where the next child goes.
package com.bytedance.sdk.component.adexpress.dynamic.model;

public class Point2 {
    public float x;
    public float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
