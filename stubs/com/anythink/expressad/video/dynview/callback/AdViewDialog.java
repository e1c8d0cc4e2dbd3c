// Stand-in for the AnyThink SDK's dynamic view bind callback (the SDK is not served): told the
// bound view with its clickable views, or the error code.
package com.anythink.expressad.video.dynview.callback;

import android.view.View;

import java.util.List;

public interface AdViewDialog {
    void onBind(View view, List<View> clickViews);

    void onError(int code);
}
