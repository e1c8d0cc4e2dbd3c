/*
 * Holds one string of text in a public, mutable field.
 */
package app.clipboard;

public final class ClipText {
    public String text;

    public ClipText(String text) {
        this.text = text;
    }
}
