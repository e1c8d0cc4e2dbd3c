// Stand-in for the ad SDK's CMP service (AppLovin SDK, not served): it loads and shows a consent management
// platform's form, and no CMP (Google's UMP is not served) is in the app, so each call answers with an error.
package com.applovin.impl.privacy.cmp;

import android.app.Activity;

import com.applovin.sdk.AppLovinCmpError;

public class CmpServiceImpl {
    public interface LoadCallback {
        void onLoaded(AppLovinCmpError error);
    }

    public interface ShowCallback {
        void onShown(AppLovinCmpError error);
    }

    public void loadCmp(Activity activity, LoadCallback callback) {
        callback.onLoaded(new AppLovinCmpError(AppLovinCmpError.Code.INTEGRATION_ERROR, "No CMP is integrated"));
    }

    public void showCmp(Activity activity, ShowCallback callback) {
        callback.onShown(new AppLovinCmpError(AppLovinCmpError.Code.INTEGRATION_ERROR, "No CMP is integrated"));
    }
}
