// Stand-in for the ad SDK's template engine (not published): the one named function that FunctionResolver
// knows; it joins the texts of its arguments.
package com.bytedance.adsdk.ugeno.expression;

public class ExpressionFunction implements Function2 {
    @Override
    public Object invoke(Object[] arguments) {
        StringBuilder builder = new StringBuilder();
        if (arguments != null) {
            for (Object argument : arguments) {
                builder.append(argument);
            }
        }
        return builder.toString();
    }
}
