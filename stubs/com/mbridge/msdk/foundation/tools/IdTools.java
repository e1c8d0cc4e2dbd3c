// Stand-in for the ad SDK's id helper (Mintegral SDK, not served): a fresh random id.
package com.mbridge.msdk.foundation.tools;

import java.util.UUID;

public class IdTools {
    public static String newId() {
        return UUID.randomUUID().toString();
    }
}
