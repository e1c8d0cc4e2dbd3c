/*
 * Receives the text TextInputDialog holds when its leftButton is pressed.
 */
package app.dialog2;

public interface TextListener {
    void onTextEntered(String text);
}
