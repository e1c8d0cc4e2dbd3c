// Stand-in for the ad SDK's short-named stored-value key (AppLovin SDK, not served): a name and a type.
package com.applovin.impl.sdk.config;

public class d_2<T> {
    /** The stored consent flag the mediation's requests read; its name is the SDK's and hidden, so empty here. */
    public static final d_2<String> aTj = new d_2<>("", String.class);

    private final String name;
    private final Class<T> type;

    public d_2(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Class<T> getType() {
        return type;
    }
}
