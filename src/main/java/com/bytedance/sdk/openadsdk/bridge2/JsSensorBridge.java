/*
 * Exposes a table of named JSON handlers to a script bridge and streams device sensor readings to
 * the host as events. The constructor fills the handler map once, and dispatch looks up a method
 * name and runs its handler. Most handlers fetch the host through a weak reference and answer with
 * a decoded status key set to 1 on success or -1 when the host is gone. The sensor handlers
 * register or unregister one of four listeners through SensorHelper, and each listener converts
 * readings into a three-field JSON event sent through the host. The orientation listener shares
 * SensorHelper's static arrays, and unregisterSensors detaches all four listeners.
 */
package com.bytedance.sdk.openadsdk.bridge2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.Strings;

/**
 * Maps bridge method names to handlers and forwards device sensor readings to the host.
 */
public class JsSensorBridge {
    /**
     * Taken from the host once, at construction, and held strongly. Every SensorHelper register,
     * unregister and vibrate call uses it, so it stays usable after the host itself is cleared.
     */
    private Context context;
    /**
     * Weak so this bridge does not by itself keep the host reachable. Once the referent is
     * collected, getBridge returns null and the host-backed handlers answer -1.
     */
    private WeakReference<BridgeHost> bridgeRef;
    /**
     * Keyed by decoded method name. A later put with an equal key replaces the earlier handler.
     * The map is filled only in the constructor and read by dispatch and getHandlerNames.
     */
    private Map<String, Handler> handlers = new HashMap<>();

    /**
     * Sends accelerometer readings to the host, one event per sensor callback, while it is
     * registered through the accelerometer handler.
     */
    private SensorEventListener accelListener = new SensorEventListener() {
        @Override public void onSensorChanged(SensorEvent event) {
            // Skips events from any other sensor type this listener might receive, so only
            // accelerometer data is reported.
            if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
            BridgeHost b = getBridge(); if (b == null) return;
            // Android gives accelerometer axes in m/s² with gravity included. The three components
            // are copied before the host is touched.
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            try {
                JSONObject data = new JSONObject();
                // Each axis goes under its own decoded key. org.json rejects NaN or infinite
                // numbers, so such a reading throws here and the catch below drops that single
                // event.
                data.put(Strings.decode("", ""), x);
                data.put(Strings.decode("", ""), y);
                data.put(Strings.decode("", ""), z);
                // Event delivery is inside the try, so a failure in the host's sendEvent is
                // swallowed as well, and the next callback is unaffected.
                b.sendEvent(Strings.decode("", ""), data);
            } catch (Throwable ignored) {}
        }
        // Accuracy changes are not reported.
        @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };
    /**
     * Sends gyroscope rates to the host while it is registered through the gyroscope handler.
     */
    private SensorEventListener gyroListener = new SensorEventListener() {
        @Override public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE) return;
            BridgeHost b = getBridge(); if (b == null) return;
            // Android gives gyroscope rates in radians per second. Each axis is converted to
            // degrees per second before sending, so 1.0 rad/s becomes about 57.3.
            float x = (float) Math.toDegrees(event.values[0]);
            float y = (float) Math.toDegrees(event.values[1]);
            float z = (float) Math.toDegrees(event.values[2]);
            try {
                JSONObject data = new JSONObject();
                data.put(Strings.decode("", ""), x);
                data.put(Strings.decode("", ""), y);
                data.put(Strings.decode("", ""), z);
                b.sendEvent(Strings.decode("", ""), data);
            } catch (Throwable ignored) {}
        }
        @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };
    /**
     * Sends linear acceleration, which Android reports with gravity removed, in the same
     * three-field shape as the accelerometer event.
     */
    private SensorEventListener linearAccelListener = new SensorEventListener() {
        @Override public void onSensorChanged(SensorEvent event) {
            // Filters out other sensor types exactly as the accelerometer listener does.
            if (event.sensor.getType() != Sensor.TYPE_LINEAR_ACCELERATION) return;
            BridgeHost b = getBridge(); if (b == null) return;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            try {
                JSONObject data = new JSONObject();
                data.put(Strings.decode("", ""), x);
                data.put(Strings.decode("", ""), y);
                data.put(Strings.decode("", ""), z);
                b.sendEvent(Strings.decode("", ""), data);
            } catch (Throwable ignored) {}
        }
        @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };
    // Combines the latest accelerometer and magnetometer readings into an orientation.
    private SensorEventListener orientationListener = new SensorEventListener() {
        // Each callback refreshes one of the two input arrays and then recomputes the angles from
        // whatever both arrays currently hold, so one side may still hold older values.
        @Override public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Copies as many values as the shared array holds. The event must carry at least
                // that many, or arraycopy throws.
                System.arraycopy(event.values, 0, SensorHelper.accelerometerValues, 0, SensorHelper.accelerometerValues.length);
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(event.values, 0, SensorHelper.magnetometerValues, 0, SensorHelper.magnetometerValues.length);
            }
            // Passing null skips the inclination matrix. The rotation matrix is written into
            // SensorHelper's shared array, which any other user of those fields also sees.
            SensorManager.getRotationMatrix(SensorHelper.rotationMatrix, null, SensorHelper.accelerometerValues, SensorHelper.magnetometerValues);
            // getOrientation fills azimuth, pitch and roll in radians. Unlike the gyroscope event,
            // they are sent without conversion to degrees.
            SensorManager.getOrientation(SensorHelper.rotationMatrix, SensorHelper.orientationValues);
            // The shared arrays are updated before this check, so they stay current even when no
            // host is left to receive the event.
            BridgeHost b = getBridge(); if (b == null) return;
            // Reads back the values just computed. Index 0 is rotation about the vertical axis,
            // and indices 1 and 2 are tilt.
            float azimuth = SensorHelper.orientationValues[0];
            float pitch = SensorHelper.orientationValues[1];
            float roll = SensorHelper.orientationValues[2];
            try {
                JSONObject data = new JSONObject();
                data.put(Strings.decode("", ""), azimuth);
                data.put(Strings.decode("", ""), pitch);
                data.put(Strings.decode("", ""), roll);
                b.sendEvent(Strings.decode("", ""), data);
            } catch (Throwable ignored) {}
        }
        @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };

    /**
     * Null when no reference was set or the host has been collected. Handlers treat null as their
     * -1 case.
     */
    private BridgeHost getBridge() { return bridgeRef == null ? null : bridgeRef.get(); }
    /**
     * Reaches the host's ApiBridge only through a live host, so a cleared host and a host
     * returning null both yield null here.
     */
    private ApiBridge getListener() { BridgeHost b = getBridge(); return b == null ? null : b.getApiBridge(); }
    /**
     * The host must be non-null, since its context is read at once. Handlers are registered last,
     * so every field they capture is already set.
     */
    public JsSensorBridge(BridgeHost host) { this.context = host.getContext(); this.bridgeRef = new WeakReference<>(host); registerHandlers(); }

    /**
     * Returns the map's live key set rather than a snapshot, in HashMap iteration order, which has
     * no defined sequence.
     */
    public Set<String> getHandlerNames() { return handlers.keySet(); }

    /**
     * Detaches all four listeners in one pass. Call it when the host is torn down, so sensor
     * callbacks stop arriving for a bridge whose host may already be gone.
     */
    public void unregisterSensors() {
        SensorHelper.unregisterSensor(context, accelListener);
        SensorHelper.unregisterSensor(context, gyroListener);
        SensorHelper.unregisterSensor(context, linearAccelListener);
        SensorHelper.unregisterSensor(context, orientationListener);
    }

    /**
     * Finds the handler for a method name and returns its JSON answer. A name with no handler
     * yields an object whose decoded status key is -1, and any Throwable from lookup or handler is
     * logged and turned into null.
     */
    public JSONObject dispatch(String method, JSONObject params) {
        try {
            Handler h = handlers.get(method);
            // Unknown methods are answered rather than thrown, so callers can tell "no such
            // method" (a -1 object) apart from a handler failure (null).
            if (h == null) {
                JSONObject r = new JSONObject();
                r.put(Strings.decode("", ""), -1);
                return r;
            }
            // The handler's object is returned as is, so callers receive whatever the host built,
            // plus any status key the handler added.
            return h.invoke(params);
        } catch (Throwable t) {
            // Logs under decoded tag and message strings. Callers then see null and must handle
            // it.
            BridgeLogger.logError(Strings.decode("", ""), Strings.decode("", ""), t);
            return null;
        }
    }

    /**
     * Runs once from the constructor. Each entry is an anonymous Handler that closes over this
     * bridge, so it reads the current host on every call instead of capturing it at registration.
     */
    private void registerHandlers() {
        // Returns the host's optional data marked 1, or a fresh object marked -1 when the host is
        // gone or returned null.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                BridgeHost b = getBridge();
                if (b == null) {
                    JSONObject r = new JSONObject();
                    r.put(Strings.decode("", ""), -1);
                    return r;
                }
                // The status is written straight into the object the host returned, not into a new
                // one.
                JSONObject r = b.getOptionalData();
                // A null from the host is treated the same as a missing host.
                if (r != null) {
                    r.put(Strings.decode("", ""), 1);
                } else {
                    r = new JSONObject();
                    r.put(Strings.decode("", ""), -1);
                }
                return r; }
        });
        // Builds a description of the bridge: a success flag, two fixed decoded strings, the list
        // of registered method names, and, when the host is live, its identity fields.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                JSONObject r = new JSONObject();
                r.put(Strings.decode("", ""), 1);
                r.put(Strings.decode("", ""), Strings.decode("", ""));
                r.put(Strings.decode("", ""), Strings.decode("", ""));
                JSONArray arr = new JSONArray();
                // Lists every registered name in map iteration order, including this handler's own
                // name.
                for (String name : getHandlerNames()) arr.put(name);
                r.put(Strings.decode("", ""), arr);
                // Without a live host the answer still succeeds, but carries only the fixed fields
                // and the method list.
                BridgeHost b = getBridge();
                if (b != null) {
                    r.put(Strings.decode("", ""), b.getName());
                    r.put(Strings.decode("", ""), b.getVersion());
                    r.put(Strings.decode("", ""), b.getType());
                    r.put(Strings.decode("", ""), b.getMode());
                    r.put(Strings.decode("", ""), b.getChannel());
                    Map<String,String> extra = b.getExtraParams();
                    // Host extras are copied last, so an extra whose key equals one of the fields
                    // above overwrites it.
                    for (String key : extra.keySet()) r.put(key, extra.get(key));
                }
                return r; }
        });
        // Returns only constant decoded fields plus the success flag. It reads no host state and
        // uses no parameters.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                JSONObject r = new JSONObject();
                r.put(Strings.decode("", ""), 1);
                r.put(Strings.decode("", ""), Strings.decode("", ""));
                r.put(Strings.decode("", ""), Strings.decode("", ""));
                r.put(Strings.decode("", ""), Strings.decode("", ""));
                return r; }
        });
        // Forwards params to the ApiBridge's begin and reports 1. It reports -1 only when there is
        // no host or ApiBridge, and exceptions from begin go to dispatch's catch.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                ApiBridge b = getListener();
                JSONObject r = new JSONObject();
                if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
                // Params are passed through unchanged and may be null.
                b.begin(params);
                r.put(Strings.decode("", ""), 1);
                return r; }
        });
        // Counterpart of the previous handler, forwarding params to the ApiBridge's end with the
        // same status rules.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                ApiBridge b = getListener();
                JSONObject r = new JSONObject();
                if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
                b.end(params);
                r.put(Strings.decode("", ""), 1);
                return r; }
        });
        // Wraps the host's result value under a decoded key next to the success flag.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            if (b == null) { JSONObject r = new JSONObject(); r.put(Strings.decode("", ""), -1); return r; }
            JSONObject r = new JSONObject();
            r.put(Strings.decode("", ""), 1);
            // The value is stored as returned. org.json's put removes the key when the value is
            // null, so in that case only the flag remains.
            r.put(Strings.decode("", ""), b.getResult());
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                BridgeHost b = getBridge();
                if (b == null) { JSONObject r = new JSONObject(); r.put(Strings.decode("", ""), -1); return r; }
                JSONObject r = new JSONObject();
                r.put(Strings.decode("", ""), 1);
                r.put(Strings.decode("", ""), b.getValue());
                return r; }
        });
        // Marks the host's status object with 1 and returns that same object.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                BridgeHost b = getBridge();
                if (b == null) { JSONObject r = new JSONObject(); r.put(Strings.decode("", ""), -1); return r; }
                // The host's object is modified in place. If it is null, the put below throws and
                // dispatch returns null.
                JSONObject r = b.getStatus();
                r.put(Strings.decode("", ""), 1);
                return r; }
        });
        // Starts accelerometer events. Failures are caught here, logged, and answered with -1 and
        // the exception text, so this handler never reaches dispatch's catch.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                JSONObject r = new JSONObject();
                try {
                    // The delay falls back to SENSOR_DELAY_UI when params is null, or when the
                    // decoded key is missing or not numeric. For example, an empty params object
                    // gives SENSOR_DELAY_UI.
                    int delay = params != null ? params.optInt(Strings.decode("", ""), SensorManager.SENSOR_DELAY_UI) : SensorManager.SENSOR_DELAY_UI;
                    // Registers the shared listener instance, so the same object must later be
                    // passed to unregister for the events to stop.
                    SensorHelper.registerAccelerometer(context, accelListener, delay);
                    r.put(Strings.decode("", ""), 1);
                } catch (Throwable t) { BridgeLogger.logError(Strings.decode("", ""), Strings.decode("", ""), t); r.put(Strings.decode("", ""), -1); r.put(Strings.decode("", ""), t.toString()); }
                return r; }
        });
        // Stops accelerometer events for this bridge's listener and reports 1, or -1 with the
        // error text if unregistering throws.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                JSONObject r = new JSONObject();
                // Uses the same context and listener instance that registration used.
                try { SensorHelper.unregisterSensor(context, accelListener); r.put(Strings.decode("", ""), 1); }
                catch (Throwable t) { BridgeLogger.logError(Strings.decode("", ""), Strings.decode("", ""), t); r.put(Strings.decode("", ""), -1); r.put(Strings.decode("", ""), t.toString()); }
                return r; }
        });
        // Starts gyroscope events, using the same delay rule and error handling as the
        // accelerometer start handler.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                JSONObject r = new JSONObject();
                try {
                    int delay = params != null ? params.optInt(Strings.decode("", ""), SensorManager.SENSOR_DELAY_UI) : SensorManager.SENSOR_DELAY_UI;
                    // The gyroscope listener converts each reading to degrees before it reaches
                    // the host.
                    SensorHelper.registerGyroscope(context, gyroListener, delay);
                    r.put(Strings.decode("", ""), 1);
                } catch (Throwable t) { BridgeLogger.logError(Strings.decode("", ""), Strings.decode("", ""), t); r.put(Strings.decode("", ""), -1); r.put(Strings.decode("", ""), t.toString()); }
                return r; }
        });
        // Stops gyroscope events for this bridge's listener.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                JSONObject r = new JSONObject();
                try { SensorHelper.unregisterSensor(context, gyroListener); r.put(Strings.decode("", ""), 1); }
                catch (Throwable t) { BridgeLogger.logError(Strings.decode("", ""), Strings.decode("", ""), t); r.put(Strings.decode("", ""), -1); r.put(Strings.decode("", ""), t.toString()); }
                return r; }
        });
        // Starts linear-acceleration events with the usual delay default of SENSOR_DELAY_UI.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                JSONObject r = new JSONObject();
                try {
                    int delay = params != null ? params.optInt(Strings.decode("", ""), SensorManager.SENSOR_DELAY_UI) : SensorManager.SENSOR_DELAY_UI;
                    // The linear-acceleration listener ignores any event whose type is not linear
                    // acceleration.
                    SensorHelper.registerLinearAccel(context, linearAccelListener, delay);
                    r.put(Strings.decode("", ""), 1);
                } catch (Throwable t) { BridgeLogger.logError(Strings.decode("", ""), Strings.decode("", ""), t); r.put(Strings.decode("", ""), -1); r.put(Strings.decode("", ""), t.toString()); }
                return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                JSONObject r = new JSONObject();
                try { SensorHelper.unregisterSensor(context, linearAccelListener); r.put(Strings.decode("", ""), 1); }
                catch (Throwable t) { BridgeLogger.logError(Strings.decode("", ""), Strings.decode("", ""), t); r.put(Strings.decode("", ""), -1); r.put(Strings.decode("", ""), t.toString()); }
                return r; }
        });
        // Starts orientation events through the magnetic-field registration, with the usual delay
        // rule.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                JSONObject r = new JSONObject();
                try {
                    int delay = params != null ? params.optInt(Strings.decode("", ""), SensorManager.SENSOR_DELAY_UI) : SensorManager.SENSOR_DELAY_UI;
                    // The orientation listener accepts both accelerometer and magnetic-field
                    // events, and reports an angle set after every event it receives.
                    SensorHelper.registerMagnetic(context, orientationListener, delay);
                    r.put(Strings.decode("", ""), 1);
                } catch (Throwable t) { BridgeLogger.logError(Strings.decode("", ""), Strings.decode("", ""), t); r.put(Strings.decode("", ""), -1); r.put(Strings.decode("", ""), t.toString()); }
                return r; }
        });
        // Stops orientation events. SensorHelper's shared arrays keep their last values
        // afterwards.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                JSONObject r = new JSONObject();
                try { SensorHelper.unregisterSensor(context, orientationListener); r.put(Strings.decode("", ""), 1); }
                catch (Throwable t) { BridgeLogger.logError(Strings.decode("", ""), Strings.decode("", ""), t); r.put(Strings.decode("", ""), -1); r.put(Strings.decode("", ""), t.toString()); }
                return r; }
        });
        // Vibrates for 300 ms and reports 1, or -1 with the error text if vibrating throws.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                JSONObject r = new JSONObject();
                // The duration is fixed and params are ignored.
                try { SensorHelper.vibrate2(context, 300L); r.put(Strings.decode("", ""), 1); }
                catch (Throwable t) { BridgeLogger.logError(Strings.decode("", ""), Strings.decode("", ""), t); r.put(Strings.decode("", ""), -1); r.put(Strings.decode("", ""), t.toString()); }
                return r; }
        });
        // Shorter 150 ms vibration, with the same error handling.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                JSONObject r = new JSONObject();
                try { SensorHelper.vibrate2(context, 150L); r.put(Strings.decode("", ""), 1); }
                catch (Throwable t) { BridgeLogger.logError(Strings.decode("", ""), Strings.decode("", ""), t); r.put(Strings.decode("", ""), -1); r.put(Strings.decode("", ""), t.toString()); }
                return r; }
        });
        // Returns the host's info object with the flag added in place, or a fresh -1 object when
        // no host is left.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                BridgeHost b = getBridge();
                JSONObject r = new JSONObject();
                if (b != null) {
                    // The allocated r is used only on the no-host path.
                    JSONObject info = b.getInfo();
                    info.put(Strings.decode("", ""), 1);
                    return info;
                }
                r.put(Strings.decode("", ""), -1);
                return r; }
        });
        // Asks the host to close and reports 1. Nothing here unregisters sensors, so that stays
        // with unregisterSensors or the stop handlers.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                BridgeHost b = getBridge();
                JSONObject r = new JSONObject();
                // The flag is set only after close returns. If close throws, dispatch logs the
                // error and returns null.
                if (b != null) { b.close(); r.put(Strings.decode("", ""), 1); return r; }
                r.put(Strings.decode("", ""), -1); return r; }
        });
        // Always answers with an empty object and no status key, whatever params hold.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                return new JSONObject(); }
        });
        // Posts a named event with an optional JSON payload to the host. Both a live host and
        // non-null params are needed, otherwise the answer is -1.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                BridgeHost b = getBridge();
                JSONObject r = new JSONObject();
                if (b != null && params != null) {
                    // optString yields null when the name key is absent, and optJSONObject yields
                    // null when the payload is absent or not an object, so the host may receive
                    // either null.
                    b.postEvent(params.optString(Strings.decode("", ""), null), params.optJSONObject(Strings.decode("", "")));
                    r.put(Strings.decode("", ""), 1);
                    return r;
                }
                r.put(Strings.decode("", ""), -1);
                return r; }
        });
        // Passes params to the host's open and reports 1. The next several handlers follow this
        // same pattern for other host calls.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                BridgeHost b = getBridge();
                JSONObject r = new JSONObject();
                if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
                b.open(params);
                r.put(Strings.decode("", ""), 1);
                return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                BridgeHost b = getBridge();
                JSONObject r = new JSONObject();
                if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
                b.update(params);
                r.put(Strings.decode("", ""), 1);
                return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
                BridgeHost b = getBridge();
                JSONObject r = new JSONObject();
                if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
                b.submit(params);
                r.put(Strings.decode("", ""), 1);
                return r; }
        });
        // Returns the host's state object marked with 1. The allocated r only serves the no-host
        // path.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            // The host's object is modified in place. A null state makes the put throw, so
            // dispatch answers null.
            JSONObject d = b.getState();
            d.put(Strings.decode("", ""), 1);
            return d; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.cancel();
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.handleMessage(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            JSONObject d = b.getConfig();
            d.put(Strings.decode("", ""), 1);
            return d; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            JSONObject d = b.getMeta();
            d.put(Strings.decode("", ""), 1);
            return d; }
        });
        // Returns the host's payload with a status that reflects the payload's own content, not
        // just whether the host exists.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            // A null payload throws at the check below, so dispatch answers null.
            JSONObject d = b.getPayload();
            // The result code depends on whether the payload carries its value.
            if (d.isNull(Strings.decode("", ""))) {
                // isNull is true when the key is absent or holds JSON null. For example, a payload
                // with no such key is returned marked -1, while one holding any value is marked 1.
                d.put(Strings.decode("", ""), -1);
            } else {
                d.put(Strings.decode("", ""), 1);
            }
            return d; }
        });
        // Hands params to the host's setData. The setConfig, setState and setStyle handlers below
        // do the same with their own host methods.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.setData(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.setConfig(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.setState(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.setStyle(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        // Returns the host's extra data with the flag added in place, under the same null rule as
        // the other getters.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            JSONObject d = b.getExtraData();
            d.put(Strings.decode("", ""), 1);
            return d; }
        });
        // Calls the host's show with no arguments. Like the hide, pause, resume and start handlers
        // that follow, it ignores params.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.show();
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.track(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.hide();
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        // pause and resume affect only the host. Sensor listeners stay registered until a stop
        // handler or unregisterSensors detaches them.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.pause();
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.resume();
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        // Calls the host's start. The report and record handlers that follow forward params
        // instead.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.start();
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.report(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.record(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        // Calls the host's stop, then reset and finish follow in their own handlers. None of them
        // unregisters sensors.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.stop();
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.reset();
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.finish();
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.handleClick(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.refresh();
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.handleAction(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.reload();
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.handleResult(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        // Returns whatever the host's query produced for these params, marked with 1. The request
        // handler below works the same way.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            // The host's returned object is modified and returned directly. A null result makes
            // the put throw, which dispatch turns into null.
            JSONObject d = b.query(params);
            d.put(Strings.decode("", ""), 1);
            return d; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            BridgeHost b = getBridge();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            JSONObject d = b.request(params);
            d.put(Strings.decode("", ""), 1);
            return d; }
        });
        // Forwards params to the ApiBridge's push. Like pull, save and restore below, it answers
        // -1 only when there is no host or ApiBridge.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            ApiBridge b = getListener();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.push(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            ApiBridge b = getListener();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.pull(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        // This reset goes to the ApiBridge, not to the host's own reset registered earlier, and
        // takes no parameters.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            ApiBridge b = getListener();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            // Any exception here goes to dispatch, which logs it and returns null.
            b.reset();
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            ApiBridge b = getListener();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.save(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
        // Forwards params to the ApiBridge's restore, the counterpart of the save handler above.
        handlers.put(Strings.decode("", ""), new Handler() {
            @Override public JSONObject invoke(JSONObject params) throws Throwable {
            ApiBridge b = getListener();
            JSONObject r = new JSONObject();
            if (b == null) { r.put(Strings.decode("", ""), -1); return r; }
            b.restore(params);
            r.put(Strings.decode("", ""), 1);
            return r; }
        });
    }

    /**
     * Contract for every table entry: take the caller's params, which may be null, and return the
     * JSON answer. It may throw anything, and dispatch catches it.
     */
    public interface Handler { JSONObject invoke(JSONObject params) throws Throwable; }
}
