// Stand-in for the ad SDK's hybrid ad overlay (AppLovin MAX, not served): a full-size layer over the shown ad with a
// close button in its corner, sized and spaced from the ad's hybrid settings; the button tells the listener.
package com.applovin.impl.mediation.hybrid;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

public class HybridAdView extends FrameLayout {
    public interface HybridAdViewListener {
        void onAdViewClosed(HybridAdView adView);
    }

    private HybridAdViewListener listener;

    public HybridAdView(HybridAdConfig config, Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        Button close = new Button(context);
        close.setText("X");
        close.setPadding(0, 0, 0, 0);
        int size = (int) (config.getSizeDp() * density);
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
        int margin = (int) (config.getMarginDp() * density);
        params.setMargins(margin, margin, margin, margin);
        addView(close, params);
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdViewClosed(this);
            }
        });
    }

    public void setListener(HybridAdViewListener listener) {
        this.listener = listener;
    }
}
