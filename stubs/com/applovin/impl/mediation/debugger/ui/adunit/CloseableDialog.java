// Stand-in for the ad SDK's debugger ad dialog (AppLovin MAX, not served): shows a loaded banner or native
// ad view at its format's size, with a button that closes the dialog.
package com.applovin.impl.mediation.debugger.ui.adunit;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.applovin.sdk.AppLovinSdkUtils;

public class CloseableDialog extends Dialog {
    public CloseableDialog(ViewGroup adView, AppLovinSdkUtils.Size adSize, Activity activity) {
        super(activity);
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(adView, new LinearLayout.LayoutParams(AppLovinSdkUtils.dpToPx(activity, adSize.getWidth()),
                AppLovinSdkUtils.dpToPx(activity, adSize.getHeight())));
        Button close = new Button(activity);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(view -> dismiss());
        content.addView(close);
        setContentView(content);
    }
}
