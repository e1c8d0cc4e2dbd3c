// Stand-in for the ad SDK's button template component (com.bytedance.sdk.openadsdk.core.ugeno.component.ButtonComponent):
// a plain Android button (pangle-core).
package com.bytedance.sdk.openadsdk.core.ugeno.component;

import android.content.Context;
import android.widget.Button;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public class ButtonComponent extends ComponentView<Button> {
    public ButtonComponent(Context context) {
        super(context);
    }

    @Override
    public Button createView() {
        return new Button(context);
    }
}
