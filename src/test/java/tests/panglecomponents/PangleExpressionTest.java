/*
 * Parses expression strings and evaluates them against an empty JSON context. It checks operator
 * precedence, parentheses, remainder, mixed number types, ternaries, string concatenation and
 * calls to unknown functions. It also checks the parse errors for malformed input. The template
 * evaluator is tested both on an expression it can evaluate and on one it cannot, which it returns
 * unchanged.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bytedance.adsdk.exception.ParseCauseException;
import com.bytedance.adsdk.expression.Expression;
import com.bytedance.adsdk.expression.call.FunctionCall;
import com.bytedance.adsdk.ugeno.expression.ExpressionEvaluator;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleExpressionTest {
    /**
     * Parses the text, then evaluates it against an empty JSONObject, so the expressions here
     * cannot draw on any data.
     */
    private static Object eval(String expression) {
        return Expression.parse(expression).evaluate(new JSONObject());
    }

    @Test
    public void expressionsAreEvaluated() {
        // 1 + 2 * 3 gives 7 rather than 9, so multiplication binds tighter than addition.
        assertEquals(7, eval("1 + 2 * 3"));
        assertEquals(9, eval("(1 + 2) * 3"));
        assertEquals(2, eval("10 % 4"));
        assertEquals(4.5, eval("7 - 2.5"));
        assertEquals("yes", eval("2 < 3 ? 'yes' : 'no'"));
        assertEquals("no", eval("4 > 5 ? 'yes' : 'no'"));
        // Evaluation runs left to right: 'a' + 'b' gives "ab", and adding 1 to a string appends it
        // as text, giving "ab1".
        assertEquals("ab1", eval("'a' + 'b' + 1"));

        // An unknown function is not executed; evaluation yields a FunctionCall value that carries
        // the name and the already-evaluated arguments.
        FunctionCall call = (FunctionCall) eval("max(1, 'x')");
        assertEquals("max", call.getName());
        assertEquals(Arrays.asList(1, "x"), Arrays.asList(call.getArguments()));

        // The template engine evaluates the expression inside a template value.
        assertEquals("8", ExpressionEvaluator.resolve("2 * 4}", new JSONObject()));
    }

    @Test
    public void malformedExpressionsAreReported() {
        // Covers a dangling operator, an unknown character, an unclosed parenthesis and an
        // unterminated string literal.
        for (String bad : new String[] {"1 + * 2", "1 # 2", "(1 + 2", "'open"}) {
            try {
                Expression.parse(bad);
                fail(bad);
            } catch (ParseCauseException expected) {
                // Each parse error arrives as a ParseCauseException wrapping an
                // IllegalArgumentException as its cause.
                assertTrue(expected.getCause() instanceof IllegalArgumentException);
            }
        }
        // The template engine leaves a value it cannot evaluate as it is.
        assertEquals("1 # 2}", ExpressionEvaluator.resolve("1 # 2}", new JSONObject()));
    }
}
