/*
 * Synchronous bridge method that reads a mute flag and a position from the payload and clamps the
 * position against the ad model's duration. When the flag is set, it asks the controller to mute
 * at that position, then returns the flag result and the position in a JSON response. If the
 * controller has been collected, or a JSON put fails, the response comes back empty or partly
 * filled.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import com.bytedance.sdk.component.bridge.InvokeParams;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.component.bridge.SyncMethod;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import strings.Strings;

public class MuteHandler extends SyncMethod<JSONObject, JSONObject> {


    private final WeakReference<AdController> controllerRef;


    public static void register(JsBridge bridge, AdController controller) {
        bridge.registerHandler(Strings.decode("", ""), new MuteHandler(controller));
    }

    public MuteHandler(AdController controller) {
        this.controllerRef = new WeakReference<>(controller);
    }

    @Override
    public JSONObject handle(JSONObject object, InvokeParams params) throws Exception {
        JSONObject response = new JSONObject();

        if (controllerRef != null && controllerRef.get() != null) {
            AdController controller = controllerRef.get();
            AdModel model = controller.getAdModel();
            try {
                // A missing flag defaults to 1, so a payload without that field counts as a mute
                // request.
                boolean shouldMute = object.optInt(Strings.decode("", ""), 1) == 1;
                int currentPosition = object.optInt(Strings.decode("", ""), -1);
                // Without a model the duration is 0, so every requested position, negative or not,
                // ends up as 0.
                int totalDuration = model != null ? model.getDuration() : 0;
                // Keep the requested value within the model's limit, falling back to it when absent
                if (currentPosition >= 0 && totalDuration >= 0) {
                    // Example: position 45 with duration 30 becomes 30, while position 10 stays
                    // 10.
                    currentPosition = Math.min(currentPosition, totalDuration);
                } else if (currentPosition < 0 && totalDuration >= 0) {
                    currentPosition = totalDuration;
                } else if (currentPosition < 0) {
                    // Reached only when both values are negative, for example a model reporting
                    // duration -1 and a payload with no position.
                    currentPosition = 0;
                }
                if (shouldMute) {
                    controller.mute(currentPosition);
                }
                // The first field is 0 when muting and -1 otherwise; the second carries the
                // clamped position actually used.
                response.put(Strings.decode("", ""), shouldMute ? 0 : -1);
                response.put(Strings.decode("", ""), currentPosition);
            } catch (JSONException e) {
                Logger2.e(Strings.decode("", ""), e.getMessage());
            }
        }

        return response;
    }
}
