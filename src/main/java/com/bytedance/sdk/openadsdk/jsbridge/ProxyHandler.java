/*
 * Routes many bridge method names through one generic path. Each registration binds a bridge name
 * to a ProxyHandler carrying its own command name. Every call wraps the incoming JSON in an
 * AdController.BridgeRequest, hands it to the controller's dispatch, and returns whatever dispatch
 * returns. Unlike the other bridge handlers here, the controller is held strongly and never
 * checked for null. The controller passed to register must therefore stay usable for as long as
 * the bridge can call these handlers.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.bridge.InvokeParams;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.component.bridge.SyncMethod;
import com.bytedance.sdk.openadsdk.core.AdController;

import org.json.JSONObject;

import strings.Strings;

public class ProxyHandler extends SyncMethod<JSONObject, JSONObject> {

    /**
     * Strong reference shared by every instance made in register; it lives as long as the bridge
     * keeps the handler.
     */
    private final AdController controller;
    /**
     * Command name handed to dispatch, fixed per instance; the bridge name the instance answers to
     * is chosen separately in register.
     */
    private final String commandName;

    public ProxyHandler(String commandName, AdController controller) {
        this.controller = controller;
        this.commandName = commandName;
    }


    /**
     * Registers 34 handlers, each pairing a bridge name with a command name decoded on the same
     * line, all sharing the given controller. Every registration is a separate instance, so a
     * handler never needs to know which bridge name invoked it. Its stored command name alone
     * tells dispatch what was requested.
     */
    public static void register(JsBridge bridge, AdController controller) {
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
        bridge.registerHandler(Strings.decode("", ""), new ProxyHandler(Strings.decode("", ""), controller));
    }

    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject object, @NonNull InvokeParams params) throws Exception {

        // A new request object per call, so calls never share the mutable fields set below.
        AdController.BridgeRequest cmd = new AdController.BridgeRequest();

        // The type is the same for every command; only name and params differ between instances.
        cmd.type = Strings.decode("", "");
        cmd.name = commandName;
        cmd.params = object;
        // The 3 is passed through unchanged to dispatch. The result, which may be null as the
        // annotation allows, goes straight back to the bridge as the synchronous response.
        return controller.dispatch(cmd, 3);
    }
}
