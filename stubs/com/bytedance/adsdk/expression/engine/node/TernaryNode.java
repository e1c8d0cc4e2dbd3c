// Stand-in for the ad SDK's expression engine (not published): a "condition ? then : else" node.
package com.bytedance.adsdk.expression.engine.node;

public interface TernaryNode extends ExpressionNode {
    void setCondition(ExpressionNode condition);

    void setThenNode(ExpressionNode node);

    void setElseNode(ExpressionNode node);
}
