/*
 * Adapts ItemOrderComparator to java.util.Comparator by unboxing the Number it returns to an int,
 * which is what BaseParser.sortByKey hands to sortWith.
 */
package app.video.parser;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ComparatorAdapter implements Comparator {
    public final Function2 comparison;

    public ComparatorAdapter(BaseParser.ItemOrderComparator comparison) {
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((Number) this.comparison.invoke(a, b)).intValue();
    }
}
