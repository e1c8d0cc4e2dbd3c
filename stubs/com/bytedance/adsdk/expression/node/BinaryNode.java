// Stand-in for the ad SDK's expression engine (not published): a node with two operands.
package com.bytedance.adsdk.expression.node;

import com.bytedance.adsdk.expression.engine.node.ExpressionNode;
import com.bytedance.adsdk.expression.engine.type.OperatorType;
import com.bytedance.adsdk.expression.engine.type.ValueType;

public abstract class BinaryNode implements ExpressionNode {
    protected final OperatorType type;
    protected ExpressionNode leftNode;
    protected ExpressionNode rightNode;

    protected BinaryNode(OperatorType type) {
        this.type = type;
    }

    public void setNodes(ExpressionNode left, ExpressionNode right) {
        this.leftNode = left;
        this.rightNode = right;
    }

    @Override
    public String toExpressionString() {
        return leftNode.toExpressionString() + type.symbol + rightNode.toExpressionString();
    }

    @Override
    public ValueType getResultType() {
        return type;
    }
}
