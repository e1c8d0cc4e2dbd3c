// Stand-in for the ad SDK's image loader core (not published): the caller's listener for a load (pangle-components).
package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.core.ResultBuilder;

public interface ResultListener {
    void onSuccess(ResultBuilder.Result result);

    void onFailure(int code, String message, Throwable cause);
}
