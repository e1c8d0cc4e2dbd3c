package network;

/**
 * What RequestSender reports for one request: the body and the address it came from, a failure, or a cancel.
 */
public interface ParseResultCallback {
    void onSuccess(String result, String extra);

    void onFailed(String message);

    void onCanceled();
}
