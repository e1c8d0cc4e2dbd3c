// Stand-in for the ad SDK's template engine (not published): the "input" component, shown as a EditText.
package com.bytedance.adsdk.ugeno.component.input;

import android.content.Context;
import android.widget.EditText;

import com.bytedance.adsdk.ugeno.component.ComponentView;

public class InputComponent extends ComponentView<EditText> {
    public InputComponent(Context context) {
        super(context);
    }

    @Override
    public EditText createView() {
        return new EditText(context);
    }
}
