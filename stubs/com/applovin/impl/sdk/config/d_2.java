// Stand-in for the ad SDK's short-named stored-value key (AppLovin SDK, not served): a name and a type.
package com.applovin.impl.sdk.config;

public class d_2<T> {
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
