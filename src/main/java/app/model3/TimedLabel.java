/*
 * Mutable pair of a timestamp and a text label in public fields.
 */
package app.model3;

public final class TimedLabel {
    public long timestamp;

    public String label;
}
