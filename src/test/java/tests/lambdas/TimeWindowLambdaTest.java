/*
 * Checks two static helpers: todayAt, which gives the epoch milliseconds of today at a given hour
 * and minute, and setOf, which builds a set that keeps insertion order and drops repeats.
 */
package tests.lambdas;

import static org.junit.Assert.assertEquals;

import app.util3.CoroutineDebug;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

// The app's helpers that R8 merged into CoroutineDebug: the interstitial's time windows (todayAt) and the event
// gate's key set (setOf).
public class TimeWindowLambdaTest {
    @Test
    public void windowBoundsAreTodayAtTheGivenTime() {
        // Built from the current day in the default time zone with seconds and milliseconds
        // zeroed, so the two values match unless midnight passes between the calls.
        Calendar expected = Calendar.getInstance();
        expected.set(Calendar.HOUR_OF_DAY, 21);
        expected.set(Calendar.MINUTE, 30);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);

        assertEquals(expected.getTimeInMillis(), CoroutineDebug.todayAt(21, 30));
    }

    @Test
    public void setOfKeepsEachElementOnceInOrder() {
        assertEquals(Collections.emptySet(), CoroutineDebug.setOf());
        assertEquals(Collections.singleton("a"), CoroutineDebug.setOf("a"));
        assertEquals(Arrays.asList("b", "a", "c"), new ArrayList<>(CoroutineDebug.setOf("b", "a", "b", "c")));
    }
}
