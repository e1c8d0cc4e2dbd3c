// Stand-in for the ad SDK's reward screen bottom bar (com.bytedance.sdk.openadsdk.component.reward.click.BottomBar, not in the copy): holds the call-to-action button (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class BottomBar {
    private final android.view.View clickButton;

    public BottomBar(android.content.Context context) {
        clickButton = new android.widget.Button(context);
    }

    public android.view.View getClickButton() {
        return clickButton;
    }
}
