// Stand-in for the ad SDK's activity lifecycle holder (AppLovin SDK, not served), passed along to
// the activity launcher.
package com.applovin.impl.sdk;

public class SdkContext {
}
