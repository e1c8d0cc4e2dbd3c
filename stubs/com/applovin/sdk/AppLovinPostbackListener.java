// Stand-in for the AppLovin SDK's public postback listener (the SDK is not served).
package com.applovin.sdk;

public interface AppLovinPostbackListener {
    void onPostbackSuccess(String url);

    void onPostbackFailure(String url, int errorCode);
}
