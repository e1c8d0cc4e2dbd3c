// Stand-in for AppLovin MAX's adapter interface (AppLovin MAX, not served): a mediated network's adapter, with its
// network SDK's and its own version. No adapter is in the app.
package com.applovin.mediation.adapter;

public interface MaxAdapter {
    String getSdkVersion();

    String getAdapterVersion();
}
