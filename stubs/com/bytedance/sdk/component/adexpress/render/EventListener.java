// Stand-in for the ad SDK's dynamic-layout renderer (not published): the host's listener for clicks on a rendered ad.
package com.bytedance.sdk.component.adexpress.render;

import android.view.View;

import com.bytedance.sdk.component.adexpress.ExpressClickInfo;

public interface EventListener {
    void onClick(View view, int eventCode, ExpressClickInfo info);
}
