package network;

/** Hears how a page or config request ends: its text, a failure message, or its cancelling. */
public interface ParseResultCallback {
    void onSuccess(String result, String extra);

    void onFailed(String message);

    void onCanceled();
}
