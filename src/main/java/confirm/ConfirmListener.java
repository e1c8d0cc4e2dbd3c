package confirm;

// What a ConfirmDialog runs when its confirming button is pressed.
public interface ConfirmListener {
    void onConfirm();
}
