package com.bytedance.adsdk.ugeno.expression;

import android.text.TextUtils;

import com.bytedance.adsdk.expression.call.FunctionCall;
import strings.StringDecoder;

/**
 * FunctionResolver —— 表达式函数调用结果解析器
 *
 * <p>功能说明：</p>
 *
 * <ul>
 *     <li>接收表达式求值过程中的 {@link FunctionCall} 对象，并根据函数名调用对应的内部实现；</li>
 *     <li>若函数名未匹配任何已知函数，默认返回 null。</li>
 * </ul>
 *
 */
public class FunctionResolver {

    /**
     * 解析并执行表达式中的函数调用。
     *
     * @param functionCall 表达式中的函数调用对象
     * @return 函数执行后的返回值
     */
    public static Object evaluate(FunctionCall functionCall) {
        if (functionCall == null) return null;

        // 获取具体的函数执行对象
        Function2 function = findFunction(functionCall.getName());
        if (function == null) {
            return null; // 未实现的函数统一返回 null
        }

        // 调用函数执行逻辑
        return function.invoke(functionCall.getArguments());
    }

    /**
     * 根据函数名，查找对应的函数执行对象。
     *
     * @param functionName 函数名
     * @return 函数实现对象；未找到返回 null
     */
    public static Function2 findFunction(String functionName) {
        if (TextUtils.isEmpty(functionName)) {
            return null;
        }

        if (functionName.equals(StringDecoder.decode("", ""))) {
            return new ExpressionFunction();
        }
        return null;
    }

}
