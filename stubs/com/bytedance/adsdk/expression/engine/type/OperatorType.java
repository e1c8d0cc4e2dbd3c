// Stand-in for the ad SDK's expression engine (not published): binary operators with their symbol and precedence.
package com.bytedance.adsdk.expression.engine.type;

public enum OperatorType implements ValueType {
    LESS_THAN("<", 1), GREATER_THAN(">", 1),
    ADD("+", 2), SUBTRACT("-", 2),
    MULTIPLY("*", 3), REMAINDER("%", 3);

    public final String symbol;
    public final int precedence;

    OperatorType(String symbol, int precedence) {
        this.symbol = symbol;
        this.precedence = precedence;
    }

    public static OperatorType of(String symbol) {
        for (OperatorType type : values()) {
            if (type.symbol.equals(symbol)) {
                return type;
            }
        }
        return null;
    }
}
