/*
 * Plain holder for a function name and its already-evaluated argument values, produced by
 * FunctionCallNode.evaluate; it invokes nothing itself. Fields are filled through setters after
 * construction. toString renders the name, then Arrays.toString of the arguments, then a closing
 * brace.
 */
package com.bytedance.adsdk.expression.call;

import android.support.v4.media.BuildAndLogHelper;
import strings.StringDecoder;

import java.util.Arrays;

public class FunctionCall {

    private String name;
    private Object[] arguments;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        BuildAndLogHelper.appendWithCharAndSuffix(sb, name, '\'',  "", "");
        // Arrays.toString prints null when setArguments was never called, so toString does not
        // throw in that case.
        sb.append(Arrays.toString(arguments));
        sb.append('}');
        return sb.toString();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public Object[] getArguments() {
        return arguments;
    }
}
