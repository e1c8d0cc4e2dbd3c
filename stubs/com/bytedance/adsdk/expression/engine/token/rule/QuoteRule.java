// Stand-in for the ad SDK's expression engine (not published): a string literal in single or double quotes.
package com.bytedance.adsdk.expression.engine.token.rule;

import com.bytedance.adsdk.expression.node.StringNode;
import com.bytedance.adsdk.expression.engine.node.ExpressionNode;

import java.util.Deque;

public class QuoteRule implements TokenRule {
    @Override
    public int parse(String expression, int pos, Deque<ExpressionNode> tokens) {
        char quote = expression.charAt(pos);
        if (quote != '\'' && quote != '"') {
            return pos;
        }
        int end = expression.indexOf(quote, pos + 1);
        if (end < 0) {
            throw new IllegalArgumentException(expression.substring(pos));
        }
        tokens.push(new StringNode(expression.substring(pos + 1, end)));
        return end + 1;
    }
}
