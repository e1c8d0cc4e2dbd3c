package app.browse;

// The action that NotifyPermitRequestHelper runs once it has opened the app's notification settings after the
// permission was denied (BrowseFragment.onResult, kind 0). The settings screen itself asks the user there, and no
// file shows that the browser adds anything to it, so kind 0 does nothing more.
public final class PermissionCallback implements Runnable {
    public final int kind;

    public PermissionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
