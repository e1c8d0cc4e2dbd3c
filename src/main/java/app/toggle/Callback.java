package app.toggle;

/**
 * What a toggle action reports to: the results dialog's state (app.ui.dialog.StateCallback).
 */
public interface Callback {
}
