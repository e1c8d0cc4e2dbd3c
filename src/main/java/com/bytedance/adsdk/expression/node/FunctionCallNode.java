/*
 * Node for a function-call expression. It keeps the function name and argument nodes, and on
 * evaluation it packages them into a FunctionCall instead of executing anything. Argument nodes
 * are supplied through setArguments after construction and are evaluated in order against the same
 * objects map. Interpreting the returned FunctionCall is left to whoever receives it.
 */
package com.bytedance.adsdk.expression.node;

import android.support.v4.media.ResourceHelper;

import com.bytedance.adsdk.expression.call.FunctionCall;
import com.bytedance.adsdk.expression.engine.node.ExpressionNode;
import com.bytedance.adsdk.expression.engine.type.ArrayType;
import com.bytedance.adsdk.expression.engine.type.ValueType;
import app.util.LayoutHelper;
import strings.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

public class FunctionCallNode implements ExpressionNode {

    private String functionName;

    private ExpressionNode[] arguments;

    /**
     * Replaced on every evaluate call, so it only holds the result of the latest evaluation.
     */
    private FunctionCall call;

    public FunctionCallNode(String name) {
        this.functionName = name;
    }

    public void setArguments(ExpressionNode[] arguments) {
        this.arguments = arguments;
    }

    @Override
    public String toExpressionString() {
        final StringBuilder builder = new StringBuilder();
        LayoutHelper.appendPair(builder, functionName, "WQ==", "1268638b4a0cbfe7b734ba64d0525784");

        // Each argument is followed by the separator, including the last one, before the closing
        // literal is appended.
        if (arguments != null && arguments.length > 0) {
            for (int i = 0; i < arguments.length; i++) {
                builder.append(arguments[i].toExpressionString());
                builder.append(StringDecoder.decode("XQ==", "1268638b4a0cbfe7b734ba64d0525784"));
            }
        }

        return ResourceHelper.buildWithSuffix("Wg==", "1268638b4a0cbfe7b734ba64d0525784", builder);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> objects) {
        // A fresh FunctionCall per evaluation means results returned from earlier evaluations are
        // never altered.
        call = new FunctionCall();
        call.setName(functionName);

        // setArguments must have been called first; a null array throws NullPointerException here.
        Object[] arguments = new Object[this.arguments.length];
        for (int i = 0; i < this.arguments.length; i++) {
            ExpressionNode node = this.arguments[i];
            // Null argument nodes leave a null slot, e.g. nodes [a, null] give values [value of a,
            // null].
            if (node != null) {
                arguments[i] = node.evaluate(objects);
            }
        }


        call.setArguments(arguments);
        return call;
    }

    @Override
    public ValueType getResultType() {
        return ArrayType.FUNCTION;
    }
}
