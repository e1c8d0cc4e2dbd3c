// Stand-in for the ad SDK's short-named consent flow kinds (AppLovin SDK, not served): ConsentFlow's kinds, in
// the same order, under the short names the short-named callers use.
package com.applovin.impl.privacy.a;

public class d_2 {
    public enum a_2 {
        ayE, ayF, ayG
    }
}
