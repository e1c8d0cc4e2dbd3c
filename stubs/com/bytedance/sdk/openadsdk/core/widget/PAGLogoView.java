// Stand-in for the ad SDK's ad logo view (com.bytedance.sdk.openadsdk.core.widget.PAGLogoView, not in the copy): a small text view saying Ad (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget;

public class PAGLogoView extends android.widget.TextView {
    public PAGLogoView(android.content.Context context) {
        super(context);
        setText("Ad");
    }
}
