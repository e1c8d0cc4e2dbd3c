/*
 * Produces a per-install UUID string. A UUID already saved in KeyValueStore is reused. Otherwise
 * one is derived from a Settings.Secure value, or made at random if that value can't be read, and
 * the new UUID is saved back. The UUID is held in a static volatile field that is set under the
 * class lock, and getDeviceIdString caches its string form so later calls skip the lookup.
 */
package com.ralnevan.insight.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralnevan.insight.runtime.KeyValueStore;

import java.util.UUID;

import strings.StringDecoder;

public class DeviceId {

    /**
     * An empty string means "not computed yet", so getDeviceIdString keeps retrying for as long as
     * no UUID could be produced.
     */
    private static String cachedDeviceId = "";
    /**
     * Shared by every instance; instances exist only to run the constructor's lookup and read this
     * field back.
     */
    private static volatile UUID uuid;


    /**
     * 获取 deviceId
     *
     * @param context Context
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private DeviceId(Context context) {

        // Double-checked locking: the outer check skips the lock once the UUID is set, and the
        // inner check stops two threads that both passed it from computing twice.
        if (uuid == null) {
            synchronized (DeviceId.class) {
                if (uuid == null) {
                    UUID deviceId = null;
                    KeyValueStore store = KeyValueStore.getInstance();
                    String idString = store.getDeviceId(null);

                    // A stored value wins, which keeps the id stable across process restarts.
                    if (idString != null) {
                        deviceId = UUID.fromString(idString);
                    }

                    if (deviceId == null) {
                        try {
                            String androidId = null;

                            // Any failure reading the setting leaves androidId null and falls
                            // through to a random UUID.
                            try {
                                androidId = Settings.Secure.getString(context.getContentResolver(),
                                    StringDecoder.decode("","")
                                );
                            } catch (Throwable ignored) {
                            }

                            if (androidId != null) {
                                // nameUUIDFromBytes is deterministic, so the same setting value
                                // yields the same UUID even if the store was cleared.
                                deviceId = UUID.nameUUIDFromBytes(
                                    androidId.getBytes(StringDecoder.decode("","")));
                            } else {
                                deviceId = UUID.randomUUID();
                            }
                        } catch (Throwable ignored) {
                        }

                        // Only newly computed ids are written back; if the write fails the id
                        // still lives in memory for this process.
                        try {
                            KeyValueStore.getInstance().setDeviceId(deviceId.toString());
                        } catch (Throwable ignored) {
                        }
                    }

                    // If every step failed this is null, and the next call repeats the whole
                    // lookup.
                    uuid = deviceId;
                }
            }
        }
    }

    /**
     * Returns an empty string when no UUID could be made; otherwise the value is cached for the
     * life of the process.
     */
    public static synchronized String getDeviceIdString(Context context) {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            UUID uuid = new DeviceId(context).getUuid();

            if (uuid != null) {
                cachedDeviceId = uuid.toString();
            }
        }

        return cachedDeviceId;
    }

    public UUID getUuid() {
        return uuid;
    }
}
