// Stand-in for the ad SDK's log text builder (AppLovin SDK, not served).
package com.applovin.impl.sdk.utils;

public class JsonBuilder {
    private final StringBuilder builder = new StringBuilder();

    public JsonBuilder appendLine(String line) {
        builder.append(line).append('\n');
        return this;
    }

    public JsonBuilder appendEntry(String key, Object value) {
        builder.append(key).append('=').append(value).append('\n');
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
