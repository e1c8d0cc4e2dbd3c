// Stand-in for the ad SDK's dynamic-layout renderer (not published): what a page's render result and clicks are handed to.
package com.bytedance.sdk.component.adexpress.render;

import android.view.View;

import com.bytedance.sdk.component.adexpress.ExpressClickInfo;

public interface RenderTarget {
    void render(RenderInfo renderInfo);

    void onItemClick(View view, int eventCode, ExpressClickInfo info);
}
