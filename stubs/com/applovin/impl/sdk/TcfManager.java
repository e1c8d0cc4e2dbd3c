// Stand-in for the ad SDK's TCF consent reader (AppLovin SDK, not served): no TCF string is stored.
package com.applovin.impl.sdk;

public class TcfManager {
    public String getTcfString() {
        return null;
    }
}
