// Stand-in for AppLovin MAX's short-named ad base (the SDK is not served): only its listener type a_3 is named
// here, the ad listener the waterfall reports to.
package com.applovin.impl.mediation.ads;

import com.applovin.mediation.MaxAdListener;

public class a_2 {
    public interface a_3 extends MaxAdListener {
    }
}
