// Stand-in for the AnyThink SDK's privacy manager (the SDK is not served): the user's data consent
// as the app set it; the app sets none, so it is unknown (2).
package com.anythink.core.common;

public final class PrivacyManager {
    public static final int CONSENT_UNKNOWN = 2;
    private static final PrivacyManager instance = new PrivacyManager();

    public static PrivacyManager getInstance() {
        return instance;
    }

    public int getConsentState() {
        return CONSENT_UNKNOWN;
    }
}
