/*
 * Evaluates template strings wrapped in decoded start and end markers by parsing the inner text
 * with Expression and evaluating it against JSON data. A String result is returned as is, and a
 * FunctionCall result is passed to FunctionResolver.evaluate and converted to text. Any other
 * result is stringified. Unwrapped text, empty text, null data or any thrown error all give back
 * the input unchanged.
 */
package com.bytedance.adsdk.ugeno.expression;

import android.text.TextUtils;

import java.util.Objects;

import org.json.JSONObject;

import com.bytedance.adsdk.expression.Expression;
import com.bytedance.adsdk.expression.call.FunctionCall;
import strings.StringDecoder;

/**
 * ExpressionEvaluator —— 用于解析与执行 Expression（表达式）的工具类。
 *
 * <p>功能说明：</p>
 *
 * <ul>
 *     <li>调用 {@link com.bytedance.adsdk.expression.Expression} 引擎完成表达式求值；</li>
 *     <li>对于函数调用结果（{@link FunctionCall}），由 {@link FunctionResolver} 进一步处理；</li>
 *     <li>解析失败、格式错误等情况将原样返回表达式字符串，不抛出异常。</li>
 * </ul>
 *
 */
public class ExpressionEvaluator {

    /**
     * 解析模板中的表达式并求值。
     *
     * <p>若输入不满足表达式结构，将直接返回原字符串，不进行解析。</p>
     *
     * @param expr   模板字符串（原始文本或表达式）
     * @param script 当前渲染上下文数据
     * @return 求值后得到的字符串结果；解析失败则返回原字符串
     */
    public static String resolve(String expr, JSONObject script) {
        if (TextUtils.isEmpty(expr)) return expr;

        // Without data nothing can be evaluated, so even a marked expression is returned verbatim.
        if (script == null) return expr;

        try{
            if (expr.startsWith(StringDecoder.decode("", ""))
                    && expr.endsWith(StringDecoder.decode("", ""))
                    ) {
                // Starts after the start marker's full length but removes only one character from
                // the end.
                String substring = expr.substring(
                        StringDecoder.decode("", "").length(),
                        expr.length() - 1
                );
                // Expression 核心类
                Expression expression = Expression.parse(substring);
                Object evaluate = expression.evaluate(script);
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Objects.toString(evaluate);

                if (evaluate instanceof String) {
                    String runnable = (String) expression.evaluate(script);
                    return runnable;
                } else  if (evaluate instanceof FunctionCall) {
                    Object evalObj = FunctionResolver.evaluate((FunctionCall) evaluate);
                    // String.valueOf turns a null function result, such as an unknown function
                    // name, into the text "null".
                    return String.valueOf(evalObj);
                } else {
                    // Numbers, booleans and null are converted with String.valueOf, so a null
                    // result becomes "null".
                    expr = String.valueOf(evaluate);
                }
            }
        }catch (Throwable th) {
            // Every Throwable, including parse errors, is caught here, so the caller gets the
            // original text instead of an exception.
            th.printStackTrace();
        }

        return expr;
    }

}
