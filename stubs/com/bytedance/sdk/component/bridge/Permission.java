// Stand-in for the ad SDK's bridge permission levels (not published), from lowest to highest.
package com.bytedance.sdk.component.bridge;

import java.util.Locale;

public enum Permission {
    DEFAULT, ALLOW, UNRESTRICTED;

    public static Permission parse(String name) {
        for (Permission permission : values()) {
            if (permission.name().equals(name == null ? null : name.toUpperCase(Locale.ROOT))) {
                return permission;
            }
        }
        return DEFAULT;
    }
}
