// Stand-in for AppLovin MAX's adapter API (the SDK is not served): the base of the listeners an adapter reports to.
package com.applovin.mediation.adapter.listeners;

public interface MaxAdapterListener {
}
