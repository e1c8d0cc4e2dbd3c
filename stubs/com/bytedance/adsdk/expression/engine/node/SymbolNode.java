// Stand-in for the ad SDK's expression engine (not published): a punctuation token ( ) , ? : or an operator,
// consumed by ExpressionBuilder.
package com.bytedance.adsdk.expression.engine.node;

import com.bytedance.adsdk.expression.engine.type.OperatorType;
import com.bytedance.adsdk.expression.engine.type.ValueType;

import java.util.Map;

import org.json.JSONObject;

public class SymbolNode implements ExpressionNode {
    public final String symbol;

    public SymbolNode(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> objects) {
        throw new IllegalStateException(symbol);
    }

    @Override
    public String toExpressionString() {
        return symbol;
    }

    @Override
    public ValueType getResultType() {
        return OperatorType.of(symbol);
    }
}
