/*
 * A serializable pair of ints that ConfirmDialog carries in its arguments and shows as two texts.
 */
package app.confirm;

import java.io.Serializable;

public final class Span implements Serializable {
    public final int start;
    public final int end;

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
