// Stand-in for the AppLovin SDK's public user segment (the SDK is not served): a name the app may give.
package com.applovin.sdk;

public class AppLovinUserSegment {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
