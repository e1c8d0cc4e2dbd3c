/*
 * Callback holding one test of whether an input string matches.
 */
package ui.input;

public interface InputValidator {

    boolean matches(String input);
}
