// Stand-in for the ad SDK's expression engine (not published): kinds of operand nodes.
package com.bytedance.adsdk.expression.engine.type;

public enum NodeType implements ValueType {
    CONSTANT, CONDITIONAL, VARIABLE, STRING
}
