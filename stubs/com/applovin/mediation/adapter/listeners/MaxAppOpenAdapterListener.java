// Stand-in for AppLovin MAX's adapter API (the SDK is not served): what an app open adapter reports.
package com.applovin.mediation.adapter.listeners;

import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxAppOpenAdapterListener extends MaxAdapterListener {
    void onAppOpenAdDisplayed();

    void onAppOpenAdDisplayFailed(MaxAdapterError error);

    void onAppOpenAdHidden();
}
