/*
 * Ternary node that evaluates a condition and then exactly one of two branches. Its three children
 * are injected through setters after construction, and all three must be set before evaluate or
 * toExpressionString is called. Only the chosen branch is evaluated, so the other branch's side
 * effects and failures never occur.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.expression.engine.node.ExpressionNode;
import com.bytedance.adsdk.expression.engine.node.TernaryNode;
import com.bytedance.adsdk.expression.engine.type.NodeType;
import com.bytedance.adsdk.expression.engine.type.ValueType;
import strings.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

public class ConditionalNode implements TernaryNode {

    private ExpressionNode condition;
    private ExpressionNode thenNode;
    private ExpressionNode elseNode;

    @Override
    public Object evaluate(Map<String, JSONObject> objects) {
        Object result = condition.evaluate(objects);
        // A null condition yields null without evaluating either branch.
        if (result == null) {
            return null;
        }

        // The condition must evaluate to a Boolean; any other type throws ClassCastException here.
        if ((Boolean) result) {
            return thenNode.evaluate(objects);
        }

        return elseNode.evaluate(objects);
    }

    @Override
    public void setCondition(ExpressionNode condition) {
        this.condition = condition;
    }

    @Override
    public void setThenNode(ExpressionNode node) {
        this.thenNode = node;
    }

    @Override
    public void setElseNode(ExpressionNode node) {
        this.elseNode = node;
    }

    @Override
    public String toExpressionString() {
        // Rebuilds the text as condition, separator, then-branch, separator, else-branch; a
        // missing child throws NullPointerException.
        return condition.toExpressionString()
                + StringDecoder.decode("cA==", "1268638b4a0cbfe7b734ba64d0525784")
                + thenNode.toExpressionString()
                + StringDecoder.decode("aw==", "1268638b4a0cbfe7b734ba64d0525784")
                + elseNode.toExpressionString();
    }

    @Override
    public ValueType getResultType() {
        return NodeType.CONDITIONAL;
    }

    @Override
    public String toString() {
        return toExpressionString();
    }
}
