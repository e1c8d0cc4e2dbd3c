// Stand-in for the ad SDK's short-named ad source (AppLovin SDK, not served): how an ad was asked for, under the
// names its callers use (aHf a mediation bid, aHg a zone named by size and type, aHh a zone by id, aHi several
// zones, aHj an ad token).
package com.applovin.impl.sdk.ad;

public enum b_2 {
    aHf, aHg, aHh, aHi, aHj
}
