/*
 * Single-method listener that RequestAsyncContinuation calls with the permission answer.
 */
package app.consent;

public interface PermissionCallback {
    void onResult(Boolean bool);
}
