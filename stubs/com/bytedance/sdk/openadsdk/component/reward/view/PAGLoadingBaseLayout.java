// Stand-in for the ad SDK's playable loading page (com.bytedance.sdk.openadsdk.component.reward.view.PAGLoadingBaseLayout, not in the copy): a column of the views each loading layout shows (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.customview.PAGProgressBar;
import com.bytedance.sdk.openadsdk.core.widget.PAGLogoView;
import com.bytedance.sdk.openadsdk.core.widget.TTRoundRectImageView;
import com.bytedance.sdk.openadsdk.core.widget.TwoSemicirclesView;

public class PAGLoadingBaseLayout extends LinearLayout {
    protected TTRoundRectImageView loadingIcon;
    protected TextView loadingAppName;
    protected PAGProgressBar loadingProgressBar;
    protected final TextView loadingProgressNumber;
    protected final PAGLogoView loadingLogo;
    protected LinearLayout waveContainer;
    protected TwoSemicirclesView innerCircle;
    protected TwoSemicirclesView outerCircle;

    public PAGLoadingBaseLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        loadingProgressNumber = new TextView(context);
        loadingLogo = new PAGLogoView(context);
    }

    /** Adds the progress number and the logo after the layout's own views. */
    protected void addFooter() {
        addView(loadingProgressNumber);
        addView(loadingLogo);
    }

    public TTRoundRectImageView getLoadingIcon() {
        return loadingIcon;
    }

    public TextView getLoadingAppName() {
        return loadingAppName;
    }

    public PAGProgressBar getLoadingProgressBar() {
        return loadingProgressBar;
    }

    public TextView getLoadingProgressNumber() {
        return loadingProgressNumber;
    }

    public PAGLogoView getLoadingLogo() {
        return loadingLogo;
    }

    public LinearLayout getWaveContainer() {
        return waveContainer;
    }

    public TwoSemicirclesView getInnerCircle() {
        return innerCircle;
    }

    public TwoSemicirclesView getOuterCircle() {
        return outerCircle;
    }
}
