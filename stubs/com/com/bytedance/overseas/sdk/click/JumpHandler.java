// Stand-in for the ad SDK's click jump interface (com.com.bytedance.overseas.sdk.click.JumpHandler), which the copy's
// deep-link handler (AdDeepLinkHandler) implements: how an ad's click leaves the app (pangle-core).
package com.com.bytedance.overseas.sdk.click;

public interface JumpHandler {
    void setSuppressed(boolean suppressed);

    void handleAdClick();

    boolean openByPackage();

    void setApiLevel(int level);

    boolean tryOpenIntent();

    /** The seconds of video played before the click: the deep-link handler does not use them. */
    default void setPlayedTime(int seconds) {}

    /** Lets go of what the handler holds once its screen closes. */
    default void release() {}
}
