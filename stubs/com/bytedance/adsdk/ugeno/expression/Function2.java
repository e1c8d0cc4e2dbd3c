// Stand-in for the ad SDK's template engine (not published): a function that an expression may call.
package com.bytedance.adsdk.ugeno.expression;

public interface Function2 {
    Object invoke(Object[] arguments);
}
