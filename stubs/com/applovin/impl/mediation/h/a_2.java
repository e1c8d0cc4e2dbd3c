// Stand-in for the ad SDK's short-named mediated-ad listener (AppLovin MAX, not served), as the HTML ad render task
// implements it: told of each mediated ad the SDK hears of, while it is registered with n_2.CW().
package com.applovin.impl.mediation.h;

public interface a_2 {
    void f(com.applovin.impl.mediation.b.a_2 ad);
}
