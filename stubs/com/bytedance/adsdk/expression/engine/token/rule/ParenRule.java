// Stand-in for the ad SDK's expression engine (not published): parentheses and the argument comma.
package com.bytedance.adsdk.expression.engine.token.rule;

import com.bytedance.adsdk.expression.engine.node.SymbolNode;
import com.bytedance.adsdk.expression.engine.node.ExpressionNode;

import java.util.Deque;

public class ParenRule implements TokenRule {
    @Override
    public int parse(String expression, int pos, Deque<ExpressionNode> tokens) {
        if ("(),".indexOf(expression.charAt(pos)) < 0) {
            return pos;
        }
        tokens.push(new SymbolNode(String.valueOf(expression.charAt(pos))));
        return pos + 1;
    }
}
