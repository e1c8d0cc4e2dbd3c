// Stand-in for the ad SDK's expression engine (not published): the binary operators other than '*',
// evaluated through the SDK copy's operator classes.
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.expression.operator.Add;
import com.bytedance.adsdk.expression.operator.LessThan;
import com.bytedance.adsdk.expression.operator.Remainder;
import com.bytedance.adsdk.expression.operator.Subtract;
import com.bytedance.adsdk.expression.engine.type.OperatorType;

import java.util.Map;

import org.json.JSONObject;

public class OperatorNode extends BinaryNode {

    public OperatorNode(OperatorType type) {
        super(type);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> objects) {
        Object left = leftNode.evaluate(objects);
        Object right = rightNode.evaluate(objects);
        if (left == null || right == null) {
            return null;
        }
        switch (type) {
            case ADD:
                if (left instanceof String || right instanceof String) {
                    return String.valueOf(left) + right;
                }
                return Add.add((Number) left, (Number) right);
            case SUBTRACT:
                return Subtract.subtract((Number) left, (Number) right);
            case REMAINDER:
                return Remainder.remainder((Number) left, (Number) right);
            case LESS_THAN:
                return LessThan.lessThan(left, (Number) right);
            default:
                return LessThan.lessThan(right, (Number) left);
        }
    }
}
