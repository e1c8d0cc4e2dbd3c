// Stand-in for the ad SDK's public creative debugger ad screen (AppLovin MAX, not served): the copy's detail
// screen (impl.a.a.b.a.c_2) under the public name the SDK registers.
package com.applovin.creative;

public class MaxCreativeDebuggerDisplayedAdActivity extends com.applovin.impl.a.a.b.a.c_2 {
}
