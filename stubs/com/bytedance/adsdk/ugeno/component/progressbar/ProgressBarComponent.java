// Stand-in for the ad SDK's template engine (not published): the "progressbar" component, shown as a ProgressBar.
package com.bytedance.adsdk.ugeno.component.progressbar;

import android.content.Context;
import android.widget.ProgressBar;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public class ProgressBarComponent extends ComponentView<ProgressBar> {
    public ProgressBarComponent(Context context) {
        super(context);
    }

    @Override
    public ProgressBar createView() {
        return new ProgressBar(context);
    }
}
