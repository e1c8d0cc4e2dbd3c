// Stand-in for the ad SDK's ad option entry (com.bytedance.sdk.openadsdk.core.model.AppLovinSdkImpl): one named,
// typed key and its value in the ad's option list (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AppLovinSdkImpl {
    public final String name;
    public final int type;
    public final String key;
    public final String value;

    public AppLovinSdkImpl(String name, int type, String key, String value) {
        this.name = name;
        this.type = type;
        this.key = key;
        this.value = value;
    }

    public String getName() { return name; }

    public int getType() { return type; }

    public String getKey() { return key; }

    public String getValue() { return value; }
}
