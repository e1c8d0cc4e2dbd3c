// Stand-in for the ad SDK's touch record (com.bytedance.sdk.openadsdk.core.click.AdSlotInfo): the touches of one click,
// by pointer (pangle-core).
package com.bytedance.sdk.openadsdk.core.click;

public class AdSlotInfo {
    public static class TouchListener {
        public final int action;
        public final double size;
        public final double pressure;
        public final long time;

        public TouchListener(int action, double size, double pressure, long time) {
            this.action = action;
            this.size = size;
            this.pressure = pressure;
            this.time = time;
        }
    }
}
