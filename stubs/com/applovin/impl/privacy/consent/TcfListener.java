// Stand-in for the ad SDK's TCF consent listener (AppLovin SDK, not served): a network's watch on one vendor or
// purpose consent, which the TCF consent manager tells each change of; no network here acts on it.
package com.applovin.impl.privacy.consent;

public class TcfListener {
    public enum ConsentKind {
        VENDOR, PURPOSE
    }

    private final ConsentKind kind;
    private final Integer index;

    public TcfListener(ConsentKind kind, Integer index) {
        this.kind = kind;
        this.index = index;
    }

    public ConsentKind getKind() {
        return kind;
    }

    public Integer getIndex() {
        return index;
    }

    public void onConsentChanged(Boolean consent) {
    }
}
