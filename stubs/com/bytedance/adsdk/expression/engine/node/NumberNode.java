// Stand-in for the ad SDK's expression engine (not published): a number literal.
package com.bytedance.adsdk.expression.engine.node;

import com.bytedance.adsdk.expression.engine.type.NodeType;
import com.bytedance.adsdk.expression.engine.type.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class NumberNode implements ExpressionNode {
    private final Number value;

    public NumberNode(String text) {
        if (text.indexOf('.') >= 0) {
            value = Double.parseDouble(text);
        } else {
            long l = Long.parseLong(text);
            value = l == (int) l ? (Number) (int) l : (Number) l;
        }
    }

    @Override
    public Object evaluate(Map<String, JSONObject> objects) {
        return value;
    }

    @Override
    public String toExpressionString() {
        return String.valueOf(value);
    }

    @Override
    public ValueType getResultType() {
        return NodeType.CONSTANT;
    }
}
