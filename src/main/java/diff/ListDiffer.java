/*
 * Builds a DiffUtil.Callback over two lists in which the same-item and same-content checks both
 * use Objects.equals, so an item that changes at all counts as one removal plus one insertion,
 * never as a change.
 */
package diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

// Compares a list's old and new items for DiffUtil; an item is the same, and unchanged, when it equals its counterpart.
public final class ListDiffer {
    public final DiffUtil.Callback callback;

    public ListDiffer(List oldItems, List newItems) {
        // A null list counts as empty; both lists are held by reference, not copied, so they must
        // stay unchanged while DiffUtil runs.
        final List before = oldItems == null ? Collections.emptyList() : oldItems;
        final List after = newItems == null ? Collections.emptyList() : newItems;
        callback = new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return before.size();
            }

            @Override
            public int getNewListSize() {
                return after.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return Objects.equals(before.get(oldPosition), after.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return Objects.equals(before.get(oldPosition), after.get(newPosition));
            }
        };
    }
}
