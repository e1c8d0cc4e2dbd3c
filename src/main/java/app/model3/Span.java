/*
 * Plain mutable holder for a millisecond time range and its step size, set through the public
 * fields or the three-argument constructor.
 */
package app.model3;

public final class Span {
    public long startMillis;

    public long endMillis;

    public long stepMillis;

    public Span() {
    }

    public Span(long startMillis, long endMillis, long stepMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.stepMillis = stepMillis;
    }
}
