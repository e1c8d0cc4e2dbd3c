/*
 * Tests arithmetic and comparison helpers on mixed operand types. A result should keep the wider
 * of its two operand types: int with double gives double, and long with int gives long. For
 * lessThan, a text left operand is parsed as a number. A BigDecimal on either side, or text that
 * cannot be parsed, throws UnsupportedOperationException.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bytedance.adsdk.expression.operator.Add;
import com.bytedance.adsdk.expression.operator.LessThan;
import com.bytedance.adsdk.expression.operator.Multiply;
import com.bytedance.adsdk.expression.operator.Remainder;
import com.bytedance.adsdk.expression.operator.Subtract;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleExpressionOperatorsTest {

    @Test
    public void operatorsKeepTheWidestNumberType() {
        assertEquals(3, Add.add(1, 2));
        // assertEquals compares boxed objects, so the result must be the Double 3.5; a Float or a
        // rounded Integer would fail even with a near value.
        assertEquals(3.5, Add.add(1, 2.5));
        assertEquals(5L, Add.add(2L, 3));
        // 3.5f minus 1 stays a Float, 2.5f, because float is the wider of float and int.
        assertEquals(2.5f, Subtract.subtract(3.5f, 1));
        assertEquals(12L, Multiply.multiply(3, 4L));
        assertEquals(1, Remainder.remainder(7, 3));
        // 7.5 % 3 gives 1.5 and keeps the double type of the left operand.
        assertEquals(1.5, Remainder.remainder(7.5, 3));
        assertEquals(true, LessThan.lessThan(1, 2));
        assertEquals(false, LessThan.lessThan(2.5, 2));
        // A text operand on the left is read as a number.
        assertEquals(true, LessThan.lessThan("1.5", 2));
    }

    @Test
    public void operandsThatAreNoNumbersAreRefused() {
        // A BigDecimal is placed once on each side, so both operand positions are checked for
        // refusal.
        Object[][] cases = {{new BigDecimal(1), 1}, {1, new BigDecimal(1)}};
        for (Object[] operands : cases) {
            try {
                Add.add((Number) operands[0], (Number) operands[1]);
                // fail is reached only if add returns instead of throwing.
                fail();
            } catch (UnsupportedOperationException expected) {
                // refused
            }
        }
        try {
            LessThan.lessThan("text", 1);
            fail();
        } catch (UnsupportedOperationException expected) {
            // refused
        }
    }
}
