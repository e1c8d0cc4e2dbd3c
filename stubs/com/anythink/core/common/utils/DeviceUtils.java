// Stand-in for the AnyThink SDK's device ids (the SDK is not served): no advertising id service
// runs here, so tracking is limited (2) and the uuid is one made for this install.
package com.anythink.core.common.utils;

import java.util.UUID;

public final class DeviceUtils {
    private static final String uuid = UUID.randomUUID().toString();

    private DeviceUtils() {
    }

    public static int getAdTrackingStatus() {
        return 2;
    }

    public static String getUuid() {
        return uuid;
    }
}
