// Stand-in for the ad SDK's template engine (not published): the "text" component, shown as a TextView.
package com.bytedance.adsdk.ugeno.component.text;

import android.content.Context;
import android.widget.TextView;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public class TextViewComponent extends ComponentView<TextView> {
    public TextViewComponent(Context context) {
        super(context);
    }

    @Override
    public TextView createView() {
        return new TextView(context);
    }
}
