// Stand-in for the ad SDK's native network set-up listener (AppLovin SDK, not served), under the short name the
// signal task (mediation/c/b/a_2) gives it: told whether the network's session token was had, or why not.
package com.applovin.impl.mediation.c.b;

public interface b_2 {
    void onInitialized(boolean success, String error);
}
