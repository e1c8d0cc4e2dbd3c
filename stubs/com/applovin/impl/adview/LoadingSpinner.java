// Stand-in for the ad SDK's loading spinner (AppLovin SDK, not served): a centred progress bar.
package com.applovin.impl.adview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class LoadingSpinner extends FrameLayout {
    private final ProgressBar progressBar;

    public LoadingSpinner(Context context, int sizeDp, int style) {
        super(context);
        progressBar = new ProgressBar(context, null, style);
        int size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
        setVisibility(View.GONE);
    }

    public void setColor(int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void start() {
        setVisibility(View.VISIBLE);
    }

    public void stop() {
        setVisibility(View.GONE);
    }
}
