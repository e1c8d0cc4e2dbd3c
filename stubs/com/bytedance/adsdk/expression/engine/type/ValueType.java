// Stand-in for the ad SDK's expression engine (not published): the kind of value a node yields.
package com.bytedance.adsdk.expression.engine.type;

public interface ValueType {
}
