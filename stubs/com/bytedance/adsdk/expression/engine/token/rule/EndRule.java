// Stand-in for the ad SDK's expression engine (not published): the ';' that may close an expression.
package com.bytedance.adsdk.expression.engine.token.rule;


import com.bytedance.adsdk.expression.engine.node.ExpressionNode;

import java.util.Deque;

public class EndRule implements TokenRule {
    @Override
    public int parse(String expression, int pos, Deque<ExpressionNode> tokens) {
        return expression.charAt(pos) == ';' ? pos + 1 : pos;
    }
}
