// Stand-in for the ad SDK's dynamic-layout renderer (not published): an express ad's view as its host shows it.
package com.bytedance.sdk.component.adexpress;

import android.view.View;

public interface ExpressAdView {
    View getView();

    int getDisplayType();
}
