// Stand-in for the ad SDK's expression engine (not published): a number literal.
package com.bytedance.adsdk.expression.engine.token.rule;

import com.bytedance.adsdk.expression.engine.node.NumberNode;
import com.bytedance.adsdk.expression.engine.node.ExpressionNode;

import java.util.Deque;

public class NumberRule implements TokenRule {
    @Override
    public int parse(String expression, int pos, Deque<ExpressionNode> tokens) {
        int end = pos;
        while (end < expression.length() && (Character.isDigit(expression.charAt(end))
                || (end > pos && expression.charAt(end) == '.'))) {
            end++;
        }
        if (end > pos) {
            tokens.push(new NumberNode(expression.substring(pos, end)));
        }
        return end;
    }
}
