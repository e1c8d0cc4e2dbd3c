// Stand-in for the ad SDK's short-named postback request (AppLovin SDK, not served): the short-named request (c_2)
// with the postback's URL (Ad), whether it goes through the persistent postback service (Jv), and whether its
// outcome is recorded (JE) under its id (Jw).
package com.applovin.impl.sdk.network;

public class i extends c_2<Object> {
    private final String id;
    private final boolean persistent;
    private final boolean recorded;

    public i(String id, String url, boolean persistent, boolean recorded) {
        this.id = id;
        this.persistent = persistent;
        this.recorded = recorded;
        setEndpoint(url);
    }

    public String Ad() {
        return getEndpoint();
    }

    public boolean Jv() {
        return persistent;
    }

    public boolean JE() {
        return recorded;
    }

    public String Jw() {
        return id;
    }
}
