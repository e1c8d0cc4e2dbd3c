// Stand-in for the ad SDK's expression engine (not published): reads one token at a position and returns the
// position after it (the same position when nothing matched).
package com.bytedance.adsdk.expression.engine.token;

import com.bytedance.adsdk.expression.engine.node.ExpressionNode;

import java.util.Deque;

public interface Parser {
    int parse(String expression, int pos, Deque<ExpressionNode> tokens);
}
