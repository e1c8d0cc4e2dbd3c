/*
 * Constant node that fixes its value at construction to Boolean.TRUE, Boolean.FALSE or null and
 * returns it on every evaluation, ignoring the supplied objects.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.expression.engine.node.ExpressionNode;
import com.bytedance.adsdk.expression.engine.type.NodeType;
import com.bytedance.adsdk.expression.engine.type.ValueType;
import strings.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

public class BooleanNode implements ExpressionNode {

    private final Object v;

    public BooleanNode(String value) {
        // Matching is case-insensitive; any text other than the three recognised literals throws
        // IllegalArgumentException, so the tokenizer must only pass those.
        if (value.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            v = Boolean.TRUE;
        } else if (value.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            v = Boolean.FALSE;
        } else if (value.equalsIgnoreCase(StringDecoder.decode("", ""))) {
            // A null constant propagates through ConditionalNode and MultiplyNode, which both
            // return null on a null operand.
            v = null;
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public Object evaluate(Map<String, JSONObject> objects) {
        return v;
    }

    @Override
    public String toExpressionString() {
        // The null constant needs its own literal because v.toString() would throw on null.
        if (v != null) {
            return v.toString();
        }
        return StringDecoder.decode("", "");
    }

    @Override
    public ValueType getResultType() {
        return NodeType.CONSTANT;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("", "") + v + StringDecoder.decode("", "");
    }
}
