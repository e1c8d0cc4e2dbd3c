// Stand-in for the ad SDK's expression engine (not published): a name: a function when a '(' follows, else a constant word or a property path.
package com.bytedance.adsdk.expression.engine.token.rule;

import com.bytedance.adsdk.expression.node.BooleanNode;
import com.bytedance.adsdk.expression.node.FunctionCallNode;
import com.bytedance.adsdk.expression.node.PropertyNode;
import com.bytedance.adsdk.expression.engine.node.ExpressionNode;

import java.util.Deque;

public class IdentifierRule implements TokenRule {
    @Override
    public int parse(String expression, int pos, Deque<ExpressionNode> tokens) {
        int end = pos;
        while (end < expression.length()) {
            char c = expression.charAt(end);
            if (Character.isLetter(c) || c == '_' || c == '$'
                    || (end > pos && (Character.isDigit(c) || c == '.' || c == '[' || c == ']'))) {
                end++;
            } else {
                break;
            }
        }
        if (end == pos) {
            return pos;
        }
        String name = expression.substring(pos, end);
        int next = end;
        while (next < expression.length() && Character.isWhitespace(expression.charAt(next))) {
            next++;
        }
        if (next < expression.length() && expression.charAt(next) == '(') {
            tokens.push(new FunctionCallNode(name));
        } else {
            try {
                tokens.push(new BooleanNode(name));
            } catch (IllegalArgumentException notAConstant) {
                tokens.push(new PropertyNode(name));
            }
        }
        return end;
    }
}
