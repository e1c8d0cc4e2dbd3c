// Stand-in for the ad SDK's expression engine (not published): kinds of call nodes.
package com.bytedance.adsdk.expression.engine.type;

public enum ArrayType implements ValueType {
    FUNCTION
}
