// Stand-in for the ad SDK's rating bar (com.bytedance.sdk.openadsdk.core.widget.TTRatingBar2, not in the copy): shows the app score as stars (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget;

public class TTRatingBar2 extends android.widget.RatingBar {
    public TTRatingBar2(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setIsIndicator(true);
    }
}
