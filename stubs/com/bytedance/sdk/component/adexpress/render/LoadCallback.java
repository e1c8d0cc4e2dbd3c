// Stand-in for the ad SDK's dynamic-layout renderer (not published): the result of loading and rendering an express view.
package com.bytedance.sdk.component.adexpress.render;

import android.view.View;

public interface LoadCallback {
    void onSuccess(View view, RenderInfo renderInfo);

    void onFailure(int code);
}
