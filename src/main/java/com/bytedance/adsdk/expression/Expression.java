/*
 * Compiles an expression string into a tree of ExpressionNode objects and evaluates that tree
 * against JSON data. A single chain of token rules is built once, statically. Each instance runs
 * that chain over its source, collecting nodes in a deque. It then reverses them into a list that
 * ExpressionBuilder turns into one root node. Compilation happens inside the private constructor,
 * so every failure surfaces from parse as a ParseCauseException. Evaluation simply delegates to
 * the root node and can be repeated with different data.
 */
package com.bytedance.adsdk.expression;

import com.bytedance.adsdk.expression.engine.builder.ExpressionBuilder;
import com.bytedance.adsdk.expression.engine.node.ExpressionNode;
import com.bytedance.adsdk.expression.engine.token.Parser;
import com.bytedance.adsdk.expression.engine.token.rule.BracketRule;
import com.bytedance.adsdk.expression.engine.token.rule.ComparisonRule;
import com.bytedance.adsdk.expression.engine.token.rule.EndRule;
import com.bytedance.adsdk.expression.engine.token.rule.IdentifierRule;
import com.bytedance.adsdk.expression.engine.token.rule.NumberRule;
import com.bytedance.adsdk.expression.engine.token.rule.OperatorRule;
import com.bytedance.adsdk.expression.engine.token.rule.ParenRule;
import com.bytedance.adsdk.expression.engine.token.rule.QuoteRule;
import com.bytedance.adsdk.expression.engine.token.rule.TokenRule;
import com.bytedance.adsdk.expression.engine.token.rule.WhitespaceRule;
import com.bytedance.adsdk.exception.ParseCauseException;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONObject;

public class Expression {

    /**
     * Head of the rule chain, shared by every instance; it is built once in the static initializer
     * and only read afterwards.
     */
    private static final Parser operatorChain;

    private final Parser tokenizer;
    /**
     * Token rules push nodes here during compile; compile drains it and then sets it to null, so
     * it is only usable while compiling.
     */
    private Deque<ExpressionNode> tokens = new LinkedList<ExpressionNode>();
    /**
     * Set by compile; because a failed compile throws from the constructor, every constructed
     * instance has a root for evaluate to use.
     */
    private ExpressionNode root;
    private String src;

    static {
        // Order matters: the chain tries rules in this array order and the first rule that
        // consumes input wins, so earlier rules take precedence over later ones.
        TokenRule[] tokenRules = {
                new WhitespaceRule(),
                new NumberRule(),
                new IdentifierRule(),
                new BracketRule(),
                new QuoteRule(),
                new ParenRule(),
                new OperatorRule(),
                new ComparisonRule(),
                new EndRule()
        };

        // End of the chain: consumes nothing.
        Parser chain = new Parser() {
            @Override
            public int parse(String expression, int pos, Deque<ExpressionNode> tokens) {
                return pos;
            }
        };
        // Wrap each rule so that it falls through to the next one when it consumes nothing.
        for (int i = tokenRules.length - 1; i > -1; i--) {
            final TokenRule rule = tokenRules[i];
            final Parser next = chain;
            chain = new Parser() {
                @Override
                public int parse(String expression, int initialPosition, Deque<ExpressionNode> tokens) {
                    int pos = rule.parse(expression, initialPosition, tokens);
                    if (pos > initialPosition) {
                        // Successfully consumed a token.
                        return pos;
                    } else if (pos == initialPosition) {
                        // No input matched the token
                        return next.parse(expression, pos, tokens);
                    }
                    // A rule returning a position before its start is an error; -1 is propagated
                    // directly and no later rule is tried.
                    return -1;
                }
            };
        }

        // All rules are built, we can pass in the first.
        operatorChain = chain;
    }

    private Expression(String src, Parser operatorChain) {
        // Keep track of the tokenization rules
        this.tokenizer = operatorChain;
        // Keep the original expression
        this.src = src;

        // Any exception from compile is wrapped with the source text as message, so parse callers
        // see one exception type.
        try {
            // Call the compile method to turn the expression into a set of
            // parsed expression nodes
            compile();
        } catch (Exception ex) {
            throw new ParseCauseException(src, ex);
        }
    }


    public static Expression parse(String src) {
        return new Expression(src, operatorChain);
    }

    private void compile() {
        int stringLength = src.length();

        int pos = 0;
        // Each pass consumes at least one token; if no rule matches, the terminal parser hands
        // back the same position, which is caught just below.
        while (pos < stringLength) {
            int nextPos = tokenizer.parse(src, pos, tokens);
            // No progress means no rule recognised the input here; the message includes the prefix
            // already consumed, src.substring(0, pos).
            if (nextPos == pos) {
                // Tokenisation failed
                throw new IllegalArgumentException(StringDecoder.decode("", "") + src.substring(0, pos));
            }
            pos = nextPos;
        }

        ArrayList<ExpressionNode> flat = new ArrayList<ExpressionNode>();
        ExpressionNode node;
        // Taking from the front and inserting at index 0 reverses the deque, e.g. deque [c, b, a]
        // becomes list [a, b, c].
        while ((node = tokens.pollFirst()) != null) {
            flat.add(0, node);
        }

        // Finally, use the ExpressionBuilder to turn the tokens into the root node.
        root = ExpressionBuilder.build(flat, src, pos);

        // Help out the garbage collector...
        tokens = null;
    }

    /**
     * Wraps one JSON object in a map under the key from the same StringDecoder.decode call that
     * PropertyNode uses to fetch its root object.
     */
    public <T> T evaluate(JSONObject json) {
        HashMap<String, JSONObject> values = new HashMap<>();
        values.put(StringDecoder.decode("", ""), json);
        return evaluate(values);
    }

    /**
     * Unchecked cast: T is whatever the root node returns, so a mismatched target type fails with
     * ClassCastException at the caller.
     */
    public <T> T evaluate(Map<String, JSONObject> values) {
        return (T) root.evaluate(values);
    }
}
