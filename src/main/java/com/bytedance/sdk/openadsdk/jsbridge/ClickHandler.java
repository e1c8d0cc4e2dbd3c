/*
 * Exposes a bridge method that forwards a JSON payload from the web side to the ad controller's
 * click handling. The registered factory builds a fresh async handler for each call. The
 * controller is held weakly, so once it has been collected the call finishes without forwarding
 * anything.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.bridge.AsyncMethod;
import com.bytedance.sdk.component.bridge.InvokeParams;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.openadsdk.core.AdController;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import strings.Strings;

public class ClickHandler extends AsyncMethod<JSONObject, JSONObject> {

    /**
     * Weak so that a pending bridge handler does not keep the controller reachable; it may read
     * null by the time run executes.
     */
    private final WeakReference<AdController> controllerRef;


    public static void register(JsBridge bridge, AdController controller) {
        bridge.registerHandler(Strings.decode("", ""), new MethodFactory() {
            @Override
            public AsyncMethod create() {
                return new ClickHandler(controller);
            }
        });
    }

    public ClickHandler(AdController controller) {
        this.controllerRef = new WeakReference<>(controller);
    }

    @Override
    public void run(@NonNull JSONObject object, @NonNull InvokeParams params) throws Exception {

        AdController controller = controllerRef.get();
        if (controller == null) {
            finish();
            return;
        }

        controller.handleClick(object);
    }

    @Override
    public void onCancel() {
    }
}
