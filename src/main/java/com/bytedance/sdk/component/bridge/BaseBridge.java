/*
 * Receives JSON call messages from a page, turns them into requests on the main thread, and routes
 * each one to a MethodDispatcher chosen by the request's data field. The dispatcher's result, or
 * an error built from a BridgeException, is wrapped into a script by sendResult and handed to
 * respond, which by default evaluates it as JavaScript. init must run before any call, because it
 * creates the context, converter, listener and main dispatcher; destroy stops all later work
 * through the shared destroyed flag.
 */
package com.bytedance.sdk.component.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.component.sdk.annotation.AnyThread;
import com.bytedance.component.sdk.annotation.MainThread;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public abstract class BaseBridge {
    public Context context;

    public MethodDispatcher dispatcher;

    public BridgeListener listener;

    public JsonConverter converter;

    /**
     * Bound to the main looper, so every posted request is handled on the main thread whatever
     * thread invokeMethod is called from.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Volatile because invokeMethod may read it off the main thread while destroy writes it.
     */
    public volatile boolean destroyed = false;

    private final Map<String, MethodDispatcher> methods = new HashMap<>();

    /**
     * Name that selects the main dispatcher in findDispatcher; copied from the config's objectName
     * by init.
     */
    public String methodName;

    public abstract Context createContext(BridgeConfig config);

    public abstract void initialize(BridgeConfig config);

    public abstract String getBridgeName();

    @AnyThread
    public abstract void evaluateJs(String js);

    public void respond(String json, ResourceInfo request) {
        evaluateJs(json);
    }

    /**
     * Every dispatcher is released, which cancels its running async methods, and queued requests
     * are dropped before the flag is set. Any runnable already running still checks the flag
     * before handling the request.
     */
    public void destroy() {
        dispatcher.release();
        for (MethodDispatcher d : methods.values()) {
            d.release();
        }
        handler.removeCallbacksAndMessages(null);
        destroyed = true;
    }

    public void invokeMethod(final String json) {
        // Checked here and again inside the runnable, because destroy may run between posting and
        // execution.
        if (destroyed) {
            return;
        }
        BridgeLogger.logDebug(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), json));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                ResourceInfo request = null;
                try {
                    // A parse failure leaves request null, which is then treated as invalid and
                    // gets no reply.
                    request = buildRequest(new JSONObject(json));
                } catch (Exception e) {
                    BridgeLogger.logWarning(StringDecoder.decode("", ""), e);
                }

                if (ResourceInfo.isInvalid(request)) {
                    BridgeLogger.logDebug(StringDecoder.decode("", "") + request);
                    // An error is only sent when a request object exists, using its mode as the
                    // error code, as with the fallback built by buildRequest.
                    if (request != null) {
                        sendResult(LogUtil2.describe(new BridgeException(
                                request.mode,
                                StringDecoder.decode("", ""))),
                                request);
                    }
                    return;
                }

                handleRequest(request);
            }
        });
    }

    /**
     * Reads the call fields into a ResourceInfo. A missing bridge name reports error code 3 and
     * returns null. A missing required field reports code 1 and returns a fallback made by
     * ResourceInfo.create with the read callback value and -1, so the caller can still answer it.
     */
    private ResourceInfo buildRequest(JSONObject jsb) {
        if (destroyed) {
            return null;
        }

        String callbackName = jsb.optString(StringDecoder.decode("", ""));
        String fromDomain = jsb.optString(StringDecoder.decode("", ""));
        String bridgeName = getBridgeName();
        if (bridgeName == null) {
            if (listener != null) {
                listener.onError(null, null, 3);
            }
            return null;
        }
        try {
            String header = jsb.getString(StringDecoder.decode("", ""));
            String data = "";
            try {
                // Accepts an object, a string or any other value for the data field; non-strings
                // are turned into their string form.
                Object dataObj = jsb.opt(StringDecoder.decode("", ""));
                if (dataObj != null) {
                    if (dataObj instanceof JSONObject) {
                        data = String.valueOf((JSONObject) dataObj);
                    } else if (dataObj instanceof String) {
                        data = (String) dataObj;
                    } else {
                        data = String.valueOf(dataObj);
                    }
                }
            } catch (Throwable ignored) {
                // Fall back to the plain string value
                data = jsb.optString(StringDecoder.decode("", ""));
            }
            String method = jsb.getString(StringDecoder.decode("", ""));
            // The extracted data string is stored through setCallbackName, and later parsed as the
            // method argument; the first key read is stored as url, which sendResult uses as the
            // reply target.
            return ResourceInfo.newBuilder().setScript(method).setHeader(header).setEncoding(fromDomain).setCallbackName(data).setUrl(callbackName).setInjectedName(jsb.optString(StringDecoder.decode("", ""))).setData(jsb.optString(StringDecoder.decode("", ""))).build();
        } catch (JSONException e) {
            BridgeLogger.logWarning(StringDecoder.decode("", ""), e);
            if (listener != null) {
                listener.onError(bridgeName, fromDomain, 1);
            }
            return ResourceInfo.create(callbackName, -1);
        }
    }

    @MainThread
    public final void handleRequest(ResourceInfo request) {
        if (destroyed) {
            return;
        }

        String bridgeName = getBridgeName();
        if (bridgeName == null) {
            return;
        }

        // An empty data field or one equal to methodName selects the main dispatcher.
        MethodDispatcher dispatcher = findDispatcher(request.data);
        if (dispatcher == null) {
            BridgeLogger.logVerbose(StringDecoder.decode("", "") + request);
            if (listener != null) {
                listener.onError(getBridgeName(), request.script, 2);
            }
            // Unknown dispatcher is answered with error code -4 after listener code 2.
            sendResult(LogUtil2.describe(
                    new BridgeException(
                            -4,
                            android.support.v4.media.PrefixSuffixHelper.buildWithSuffix(new StringBuilder()
                                    .append(StringDecoder.decode("", "")), request.data, "", ""))),
                    request);
            return;
        }

        InvokeParams params = new InvokeParams();
        params.bridgeName = bridgeName;
        params.context = context;
        params.dispatcher = dispatcher;

        try {
            MethodDispatcher.DispatchResult result = dispatcher.dispatch(request, params);
            // A null result means no method is registered under the script name, answered with
            // error code -2.
            if (result == null) {
                BridgeLogger.logVerbose(StringDecoder.decode("", "") + request);
                if (listener != null) {
                    listener.onError(getBridgeName(), request.script, 2);
                }
                sendResult(LogUtil2.describe(
                        new BridgeException(-2,
                                StringDecoder.decode("", "") + request.script + StringDecoder.decode("", ""))),
                        request);
                return;
            }

            // Only synchronous calls succeed here; async and stream calls return success false and
            // reply later through the callback or emitter.
            if (result.success) {
                sendResult(result.payload, request);
            }

            if (listener != null) {
                listener.onCalled(getBridgeName(), request.script);
            }
        } catch (Exception e) {
            BridgeLogger.logError(StringDecoder.decode("", "") + request, e);
            sendResult(LogUtil2.describe(e), request);
        }
    }

    public final void sendResult(String json, ResourceInfo resourceInfo) {
        if (destroyed) {
            return;
        }

        // Requests with no reply target are only logged, never answered.
        if (TextUtils.isEmpty(resourceInfo.url)) {
            BridgeLogger.logDebug(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), json));
            return;
        }

        // The payload must start and end with fixed markers; a mismatch throws only in debug mode
        // and otherwise continues.
        if (!json.startsWith(StringDecoder.decode("", "")) || !json.endsWith(StringDecoder.decode("", ""))) {
            BridgeLogger.throwIfDebug(new IllegalArgumentException(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), json)));
        }
        BridgeLogger.logDebug(StringDecoder.decode("", "") + resourceInfo.url);

        JSONObject data;
        try {
            data = new JSONObject(json);
        } catch (Exception e) {
            // An unparsable payload is sent as an empty object rather than dropped.
            data = new JSONObject();
        }

        String script = MessageBuilder.newBuilder()
                .put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                .put(StringDecoder.decode("", ""), resourceInfo.url)
                .put(StringDecoder.decode("", ""), data)
                .build();
        respond(script, resourceInfo);
    }

    private MethodDispatcher findDispatcher(String data) {
        if (TextUtils.equals(data, methodName) || TextUtils.isEmpty(data)) {
            return dispatcher;
        } else {
            return methods.get(data);
        }
    }

    /**
     * Order matters: initialize runs last so subclasses see the context, converter, listener,
     * dispatcher and methodName already set.
     */
    public final void init(BridgeConfig bridgeConfig, InterceptRules interceptRules) {
        this.context = createContext(bridgeConfig);
        converter = bridgeConfig.converter;
        listener = bridgeConfig.listener;
        dispatcher = new MethodDispatcher(bridgeConfig, this, interceptRules);
        methodName = bridgeConfig.objectName;
        initialize(bridgeConfig);
    }
}
