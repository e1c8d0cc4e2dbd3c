/*
 * Adapts a two-argument function into a Comparator: the function's Number result, converted to
 * int, is the comparison result.
 */
package app.media;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final Function2 function;

    public FunctionComparator(TrackRankOrder function) {
        this.function = function;
    }

    @Override
    public final int compare(Object first, Object second) {
        return ((Number) this.function.invoke(first, second)).intValue();
    }
}
