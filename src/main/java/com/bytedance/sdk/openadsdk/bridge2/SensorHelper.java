/*
 * Registers sensor listeners through a pluggable ApiBridge provider and offers a vibration helper.
 * Each register method ignores null arguments and does nothing until setSensorProvider has
 * installed a provider that reports itself available. It normalises the requested rate with
 * clampSensorDelay, and any Throwable is logged rather than thrown. The static float arrays are
 * fixed-size buffers shared by every caller in the process.
 */
package com.bytedance.sdk.openadsdk.bridge2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import strings.Strings;

public class SensorHelper {
    /**
     * Read at each registration, so replacing it affects only later registrations.
     */
    public static ApiBridge sensorProvider;

    public static void setSensorProvider(ApiBridge provider) {
        sensorProvider = provider;
    }

    // 可复用数组
    public static final float[] accelerometerValues = new float[3];
    /**
     * Sizes match SensorManager's formats: three axis readings, a 3x3 rotation matrix as nine
     * entries, and three orientation angles.
     */
    public static final float[] magnetometerValues = new float[3];
    public static final float[] rotationMatrix = new float[9];
    public static final float[] orientationValues = new float[3];

    public static void registerGyroscope(Context context, SensorEventListener listener, int delay) {
        if (listener == null || context == null) return;
        try {
            // The provider check sits inside the try, so an exception from isAvailable is logged
            // too.
            if (sensorProvider == null || !sensorProvider.isAvailable()) return;
            sensorProvider.registerSensor(context, listener, Sensor.TYPE_GYROSCOPE, clampSensorDelay(delay));
        } catch (Throwable t) {
            BridgeLogger.log(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", ""), t);
        }
    }

    public static void registerLinearAccel(Context context, SensorEventListener listener, int delay) {
        if (listener == null || context == null) return;
        try {
            if (sensorProvider == null || !sensorProvider.isAvailable()) return;
            sensorProvider.registerSensor(context, listener, Sensor.TYPE_LINEAR_ACCELERATION, clampSensorDelay(delay));
        } catch (Throwable t) {
            BridgeLogger.log(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", ""), t);
        }
    }

    /**
     * Registers one listener for both accelerometer and magnetic field events, so it receives both
     * types and must tell them apart by sensor type. If the first registration throws, the second
     * is skipped.
     */
    public static void registerMagnetic(Context context, SensorEventListener listener, int delay) {
        if (listener == null || context == null) return;
        try {
            if (sensorProvider == null || !sensorProvider.isAvailable()) return;
            sensorProvider.registerSensor(context, listener, Sensor.TYPE_ACCELEROMETER, clampSensorDelay(delay));
            sensorProvider.registerSensor(context, listener, Sensor.TYPE_MAGNETIC_FIELD, clampSensorDelay(delay));
        } catch (Throwable t) {
            BridgeLogger.log(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", ""), t);
        }
    }

    public static void registerAccelerometer(Context context, SensorEventListener listener, int delay) {
        if (listener == null || context == null) return;
        try {
            if (sensorProvider == null || !sensorProvider.isAvailable()) return;
            sensorProvider.registerSensor(context, listener, Sensor.TYPE_ACCELEROMETER, clampSensorDelay(delay));
        } catch (Throwable t) {
            BridgeLogger.log(Strings.StringDecoder.decode("", ""), Strings.StringDecoder.decode("", ""), t);
        }
    }

    public static void unregisterSensor(Context context, SensorEventListener listener) {
    }

    /**
     * durationMs goes straight to Vibrator.vibrate(long). A null context returns without
     * vibrating.
     */
    public static void vibrate2(Context context, long durationMs) {
        if (context == null) return;
        Vibrator vibrator = (Vibrator) context.getSystemService(Strings.StringDecoder.decode("", ""));
        vibrator.vibrate(durationMs);
    }

    /**
     * Only the four SensorManager delay constants pass through. Any other value, such as a
     * microsecond period like 20000 or a negative number, becomes SENSOR_DELAY_UI.
     */
    private static int clampSensorDelay(int delay) {
        if (delay == SensorManager.SENSOR_DELAY_FASTEST) return delay;
        if (delay == SensorManager.SENSOR_DELAY_GAME) return delay;
        if (delay == SensorManager.SENSOR_DELAY_UI) return delay;
        if (delay == SensorManager.SENSOR_DELAY_NORMAL) return delay;
        return SensorManager.SENSOR_DELAY_UI;
    }
}
