// Stand-in for the ad SDK's short-named error report kinds (AppLovin SDK, not served): aFD, an adapter that
// reports an error code its network is known to give; aFx, a resource that could not be cached.
package com.applovin.impl.sdk;

public class r_2 {
    public enum a_2 {
        aFD, aFx
    }
}
