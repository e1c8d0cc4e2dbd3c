// Stand-in for the ad SDK's image loader core (not published): the caller's listener for a load (pangle-components, pangle-core).
package com.bytedance.sdk.component.image;

public interface ResultListener<T> {
    void onSuccess(LoadResult<T> result);

    void onFailure(int code, String message, Throwable cause);
}
