/*
 * Value holder for a positioned, optionally labelled entry of some ItemType, whose equality and
 * hash depend only on key.
 */
package app.model2;

import items.ItemType;

import java.util.Objects;

public final class IndexedItem {

    public final int position;
    public final int key;
    public String label;
    public final ItemType source;
    public boolean checked;

    public IndexedItem(int position, int key, String label, ItemType source) {
        this(position, key, source);
        this.label = label;
    }

    public IndexedItem(int position, int key, ItemType source) {
        this.key = key;
        this.position = position;
        this.source = source;
    }

    /**
     * Always throws NullPointerException, because throw null throws one, so instances can only
     * come from the other constructors.
     */
    public IndexedItem() {
        throw null;
    }

    /**
     * Two items with the same key are equal even if position, label, source or checked differ,
     * matching hashCode.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || IndexedItem.class != object.getClass()) {
            return false;
        }
        return key == ((IndexedItem) object).key;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(key);
    }
}
