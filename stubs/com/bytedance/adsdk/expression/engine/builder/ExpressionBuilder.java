// Stand-in for the ad SDK's expression engine (not published): builds the node tree from the tokens, by
// precedence: "c ? a : b", then comparisons, then + -, then * %, then operands, (...) and calls f(a, b).
package com.bytedance.adsdk.expression.engine.builder;

import com.bytedance.adsdk.expression.engine.node.ExpressionNode;
import com.bytedance.adsdk.expression.engine.node.SymbolNode;
import com.bytedance.adsdk.expression.engine.type.OperatorType;
import com.bytedance.adsdk.expression.node.BinaryNode;
import com.bytedance.adsdk.expression.node.ConditionalNode;
import com.bytedance.adsdk.expression.node.FunctionCallNode;
import com.bytedance.adsdk.expression.node.MultiplyNode;
import com.bytedance.adsdk.expression.node.OperatorNode;

import java.util.ArrayList;
import java.util.List;

public class ExpressionBuilder {
    private final List<ExpressionNode> tokens;
    private final String src;
    private int index;

    private ExpressionBuilder(List<ExpressionNode> tokens, String src) {
        this.tokens = tokens;
        this.src = src;
    }

    public static ExpressionNode build(List<ExpressionNode> tokens, String src, int pos) {
        ExpressionBuilder builder = new ExpressionBuilder(tokens, src);
        ExpressionNode root = builder.condition();
        if (builder.index != tokens.size()) {
            throw builder.error();
        }
        return root;
    }

    private ExpressionNode condition() {
        ExpressionNode node = binary(1);
        if (!accept("?")) {
            return node;
        }
        ConditionalNode conditional = new ConditionalNode();
        conditional.setCondition(node);
        conditional.setThenNode(condition());
        expect(":");
        conditional.setElseNode(condition());
        return conditional;
    }

    private ExpressionNode binary(int precedence) {
        if (precedence > 3) {
            return operand();
        }
        ExpressionNode left = binary(precedence + 1);
        while (index < tokens.size() && tokens.get(index) instanceof SymbolNode) {
            OperatorType type = OperatorType.of(((SymbolNode) tokens.get(index)).symbol);
            if (type == null || type.precedence != precedence) {
                break;
            }
            index++;
            BinaryNode node = type == OperatorType.MULTIPLY ? new MultiplyNode() : new OperatorNode(type);
            node.setNodes(left, binary(precedence + 1));
            left = node;
        }
        return left;
    }

    private ExpressionNode operand() {
        if (index >= tokens.size()) {
            throw error();
        }
        ExpressionNode token = tokens.get(index++);
        if (token instanceof SymbolNode) {
            if (!"(".equals(((SymbolNode) token).symbol)) {
                index--;
                throw error();
            }
            ExpressionNode inner = condition();
            expect(")");
            return inner;
        }
        if (token instanceof FunctionCallNode) {
            expect("(");
            List<ExpressionNode> arguments = new ArrayList<>();
            if (!accept(")")) {
                do {
                    arguments.add(condition());
                } while (accept(","));
                expect(")");
            }
            ((FunctionCallNode) token).setArguments(arguments.toArray(new ExpressionNode[0]));
        }
        return token;
    }

    private boolean accept(String symbol) {
        if (index < tokens.size() && tokens.get(index) instanceof SymbolNode
                && symbol.equals(((SymbolNode) tokens.get(index)).symbol)) {
            index++;
            return true;
        }
        return false;
    }

    private void expect(String symbol) {
        if (!accept(symbol)) {
            throw error();
        }
    }

    private IllegalArgumentException error() {
        return new IllegalArgumentException(src + " @" + index);
    }
}
