// Stand-in for the ad SDK's parsed ad unit identifier under its short name (AppLovin SDK, not served):
// the copy's ParsedIdentifier, with its validity check under the short name vw().
package com.applovin.impl.mediation.debugger.b.b;

import com.applovin.impl.mediation.debugger.grouping.ParsedIdentifier;

public class b_2 extends ParsedIdentifier {
    public b_2(String value) {
        super(value);
    }

    public boolean vw() {
        return isValid();
    }
}
