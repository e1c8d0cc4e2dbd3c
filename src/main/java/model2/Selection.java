/*
 * A name with a selected flag, compared by value.
 */
package model2;

import java.util.Objects;

public final class Selection {
    public final String name;

    public boolean selected;

    public Selection(String name) {
        this.name = name;
    }

    /**
     * The second argument is unused; this form only starts the entry as selected.
     */
    public Selection(String name, int ignored) {
        this.name = name;
        this.selected = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Selection)) {
                return false;
            }
            Selection selection = (Selection)other;
            if (selected != selection.selected || !name.equals(selection.name)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(name, selected);
    }
}
