// Stand-in for the ad SDK's expression engine (not published): skips blanks.
package com.bytedance.adsdk.expression.engine.token.rule;


import com.bytedance.adsdk.expression.engine.node.ExpressionNode;

import java.util.Deque;

public class WhitespaceRule implements TokenRule {
    @Override
    public int parse(String expression, int pos, Deque<ExpressionNode> tokens) {
        while (pos < expression.length() && Character.isWhitespace(expression.charAt(pos))) {
            pos++;
        }
        return pos;
    }
}
