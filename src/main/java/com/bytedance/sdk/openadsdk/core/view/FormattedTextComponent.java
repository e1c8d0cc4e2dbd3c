/*
 * Text component that, for a numeric value, replaces the base text with the value formatted
 * through a string resource, between a decoded prefix and suffix.
 */
package com.bytedance.sdk.openadsdk.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bytedance.adsdk.ugeno.component.text.TextComponent;
import com.bytedance.sdk.component.utils.ResourceUtils;
import strings.StringDecoder;

public class FormattedTextComponent extends TextComponent {
    @Override
    public void setFormattedValue(String v) {
        super.setFormattedValue(v);

        if (TextUtils.isEmpty(v)) return;

        // A value equal to this decoded constant keeps the base text.
        if (TextUtils.equals(StringDecoder.decode("", ""), v)) return;
        try {
            // A non-integer value throws here and is caught, leaving the base class's text.
            String s = String.format(ResourceUtils.getString(context, StringDecoder.decode("", "")), Integer.parseInt(v));

            ((TextView) view).setText(StringDecoder.decode("", "") + s
                    + StringDecoder.decode("", ""));

        } catch (Exception e) {
            return;
        }
    }

    public FormattedTextComponent(Context context) {
        super(context);
    }
}
