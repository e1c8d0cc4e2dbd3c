// Stand-in for the ad SDK's app-open template view (com.bytedance.sdk.openadsdk.component.view.PAGAppOpenAdExpressView):
// a frame that the template renderer (not rebuilt) would fill (pangle-core).
package com.bytedance.sdk.openadsdk.component.view;

import android.content.Context;
import android.widget.FrameLayout;

public class PAGAppOpenAdExpressView extends FrameLayout {
    public PAGAppOpenAdExpressView(Context context) {
        super(context);
    }
}
