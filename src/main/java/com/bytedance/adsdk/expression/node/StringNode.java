/*
 * Constant node that returns its stored text on every evaluation, whatever objects are supplied.
 */
package com.bytedance.adsdk.expression.node;

import android.support.v4.media.PrefixSuffixHelper;
import android.support.v4.media.ResourceHelper;

import com.bytedance.adsdk.expression.engine.node.ExpressionNode;
import com.bytedance.adsdk.expression.engine.type.NodeType;
import com.bytedance.adsdk.expression.engine.type.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class StringNode implements ExpressionNode {

    private final String v;


    public StringNode(String value) {
        this.v = value;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> objects) {
        return v;
    }

    @Override
    public String toExpressionString() {
        // Renders the value after a single quote and before a decoded closing literal, so the
        // printed form differs from the raw text that evaluate returns.
        return PrefixSuffixHelper.buildWithSuffix(ResourceHelper.newBuilder('\''), v, "WA==", "1268638b4a0cbfe7b734ba64d0525784");
    }

    @Override
    public ValueType getResultType() {
        return NodeType.STRING;
    }

    @Override
    public String toString() {
        return toExpressionString();
    }
}
