/*
 * Serializable holder that pairs a fixed kind with a mutable label, a checked flag and a list of
 * entries.
 */
package model2;

import java.io.Serializable;
import java.util.ArrayList;

public final class SavedState implements Serializable {
    public final ArrayList entries = new ArrayList<Object>();

    public final int kind;

    public String label;

    public boolean checked;

    public SavedState(int kind) {
        this.kind = kind;
    }
}
