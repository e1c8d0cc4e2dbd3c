// Stand-in for the ad SDK's template engine (not published): the "text" component, shown as a TextView.
package com.bytedance.adsdk.ugeno.component.text;

import android.content.Context;
import android.widget.TextView;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public class TextComponent extends ComponentView<TextView> {
    public TextComponent(Context context) {
        super(context);
    }

    @Override
    public TextView createView() {
        return new TextView(context);
    }

    public void setFormattedValue(String value) {
        getView().setText(value);
    }
}
