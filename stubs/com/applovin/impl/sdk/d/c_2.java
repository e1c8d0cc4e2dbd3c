// Stand-in for the ad SDK's short-named statistic keys (AppLovin SDK, not served): the keys the short-named
// callers name (aUa: start of the stats window; aUb, aUc: the window's load and error counts; aTX: ad requests;
// aUg: ad requests that timed out; aUi: rewarded ads that could not be shown; aUo, aUp, aUq: waterfalls that found
// no fill, whose networks all failed, that failed otherwise).
package com.applovin.impl.sdk.d;

public class c_2 {
    public static final c_2 aUa = new c_2();
    public static final c_2 aUb = new c_2();
    public static final c_2 aUc = new c_2();
    public static final c_2 aTX = new c_2();
    public static final c_2 aUg = new c_2();
    public static final c_2 aUi = new c_2();
    public static final c_2 aUo = new c_2();
    public static final c_2 aUp = new c_2();
    public static final c_2 aUq = new c_2();
}
