// Stand-in for the ad SDK's short-named skip and close button (AppLovin SDK, not served): the SDK draws its own
// art, which is not to be had, so this is a plain text button.
package com.applovin.impl.adview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class p_2 extends TextView {

    public p_2(int style, Context context) {
        super(context);
        setText("X");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.argb(160, 0, 0, 0));
        setClickable(true);
    }
}
