// Stand-in for the ad SDK's expression engine (not published): a node of a parsed expression.
package com.bytedance.adsdk.expression.engine.node;

import com.bytedance.adsdk.expression.engine.type.ValueType;

import java.util.Map;

import org.json.JSONObject;

public interface ExpressionNode {
    Object evaluate(Map<String, JSONObject> objects);

    String toExpressionString();

    ValueType getResultType();
}
