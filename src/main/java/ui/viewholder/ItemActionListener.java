/*
 * Callback that receives an item's position, the item itself and the action taken on it.
 */
package ui.viewholder;

import androidx.annotation.NonNull;

public interface ItemActionListener<T, ACTION> {
    void onItemAction(int position, @NonNull T onActionSource, @NonNull ACTION action);
}
