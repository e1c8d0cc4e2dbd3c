/*
 * Binary node that multiplies the values of its two child nodes using Multiply.multiply, returning
 * null when either operand is null.
 */
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.expression.operator.Multiply;
import com.bytedance.adsdk.expression.engine.type.OperatorType;

import java.util.Map;

import org.json.JSONObject;

public class MultiplyNode extends BinaryNode {

    public MultiplyNode() {
        super(OperatorType.MULTIPLY);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> objects) {
        Object left = leftNode.evaluate(objects);
        // Short-circuits: a null left operand returns null without evaluating the right node.
        if (left == null) {
            return null;
        }

        Object right = rightNode.evaluate(objects);
        if (right == null) {
            return null;
        }

        // Both operands must be Numbers; any other type throws ClassCastException.
        return Multiply.multiply((Number) left, (Number) right);
    }
}
