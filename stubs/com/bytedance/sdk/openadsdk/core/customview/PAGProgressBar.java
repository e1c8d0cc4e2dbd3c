// Stand-in for the ad SDK's progress bar (com.bytedance.sdk.openadsdk.core.customview.PAGProgressBar, not in the copy): a horizontal progress bar (pangle-core).
package com.bytedance.sdk.openadsdk.core.customview;

public class PAGProgressBar extends android.widget.ProgressBar {
    public PAGProgressBar(android.content.Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }
}
