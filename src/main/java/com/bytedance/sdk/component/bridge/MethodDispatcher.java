/*
 * Holds the methods a bridge exposes and runs one request at a time on the main thread. dispatch
 * looks up the script name among synchronous and stream methods first, then among async factories;
 * it checks permission through an InterceptFilter and returns a DispatchResult telling BaseBridge
 * whether to reply now. Async instances stay in a running set until they report or release cancels
 * them; requests whose rules cannot be parsed yet are queued in pending.
 */
package com.bytedance.sdk.component.bridge;

import com.bytedance.component.sdk.annotation.MainThread;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

import strings.StringDecoder;

class MethodDispatcher implements InterceptRuleManager.Listener {
    private final Map<String, AbstractMethod> syncMethods = new HashMap<>();

    private final Map<String, AsyncMethod.MethodFactory> asyncMethods = new HashMap<>();

    private final InterceptFilter router;

    private final BridgeListener listener;

    private final BaseBridge bridge;

    private final boolean strictMode;

    private final boolean skipChecks;

    private final JsonConverter converter;

    /**
     * Requests set aside when rule parsing failed, so they are not answered right away.
     */
    private final List<ResourceInfo> pending = new ArrayList<>();

    /**
     * Async methods started but not yet reported; release cancels each of them.
     */
    private final Set<AsyncMethod> runningTasks = new HashSet<>();

    public MethodDispatcher(BridgeConfig config, BaseBridge bridge, InterceptRules rules) {
        this.bridge = bridge;
        this.converter = config.converter;
        this.router = new InterceptFilter(rules, config.whitelist, config.blacklist);
        this.router.addListener(this);
        this.router.setRuleListener(config.interceptor);
        this.listener = config.listener;
        this.strictMode = config.standalone;
        this.skipChecks = config.forceSync;
    }

    private Permission checkPermission(String bridgeName, AbstractMethod method) {
        // A null result means denied and makes dispatch throw BridgeException(-1).
        return skipChecks ? Permission.UNRESTRICTED : router.intercept(strictMode, bridgeName, method);
    }

    @MainThread
    public DispatchResult dispatch(final ResourceInfo request, InvokeParams params) throws Exception {
        AbstractMethod method = syncMethods.get(request.script);
        try {
            if (method != null) {
                Permission permission = checkPermission(params.bridgeName, method);
                params.permission = permission;
                if (permission == null) {
                    if (listener != null) {
                        listener.onError(params.bridgeName, request.script, 1);
                    }
                    BridgeLogger.logDebug(StringDecoder.decode("", "") + request);
                    throw new BridgeException(-1);
                }

                // A method in the sync map that is neither sync nor stream falls through to the
                // async lookup.
                if (method instanceof SyncMethod) {
                    BridgeLogger.logDebug(StringDecoder.decode("", "") + request);
                    return invokeSync(request, (SyncMethod) method, params);
                } else if (method instanceof StreamMethod) {
                    BridgeLogger.logDebug(StringDecoder.decode("", "") + request);
                    return invokeStream(request, (StreamMethod) method, permission);
                }
            }
            AsyncMethod.MethodFactory factory = asyncMethods.get(request.script);
            if (factory != null) {
                // A fresh instance per call, so each request has its own state and release.
                AsyncMethod asyncMethod = factory.create();
                asyncMethod.setName(request.script);
                Permission permission = checkPermission(params.bridgeName, asyncMethod);
                params.permission = permission;
                if (permission == null) {
                    BridgeLogger.logDebug(StringDecoder.decode("", "") + request);
                    // Released so the unused instance cannot report later.
                    asyncMethod.release();
                    throw new BridgeException(-1);
                }
                BridgeLogger.logDebug(StringDecoder.decode("", "") + request);
                return invokeAsync(request, asyncMethod, params);
            }
        } catch (InterceptRules.RuleParseException e) {
            BridgeLogger.logError(StringDecoder.decode("", "") + request, e);
            // Returns success false with a blank payload, so handleRequest sends no reply now.
            pending.add(request);
            return new DispatchResult(false, LogUtil2.blank());
        }

        if (listener != null) {
            listener.onError(params.bridgeName, request.script, 2);
        }
        BridgeLogger.logVerbose(StringDecoder.decode("", "") + request + StringDecoder.decode("", ""));
        // Null tells handleRequest no method matched, which answers with error -2.
        return null;
    }

    public void registerSync(String name, SyncMethod<?, ?> method) {
        method.setName(name);
        syncMethods.put(name, method);
        BridgeLogger.logDebug(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), name));
    }

    public void registerAsync(String name, AsyncMethod.MethodFactory factory) {
        asyncMethods.put(name, factory);
        BridgeLogger.logDebug(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), name));
    }

    /**
     * cancel calls release rather than the error callback, so nothing removes entries from the set
     * while it is iterated.
     */
    public void release() {
        for (AsyncMethod asyncMethod : runningTasks) {
            asyncMethod.cancel();
        }
        runningTasks.clear();
        syncMethods.clear();
        asyncMethods.clear();
        router.removeListener(this);
    }

    @MainThread
    private DispatchResult invokeSync(ResourceInfo info, SyncMethod method, InvokeParams params) throws Exception {
        // 同步方法
        // 回复结果
        Object ret = method.run(parseArgument(info.callbackName, method), params);
        // success true makes handleRequest send this payload immediately.
        return new DispatchResult(true, LogUtil2.formatMessage(converter.toJson(ret)));
    }

    @MainThread
    private DispatchResult invokeAsync(final ResourceInfo resource, final AsyncMethod method, InvokeParams params) throws Exception {
        // 异步方法
        runningTasks.add(method);
        method.execute(parseArgument(resource.callbackName, method), params, new AsyncMethod.ErrorCallback() {
            @Override
            public void onError(Throwable throwable) {
                if (bridge == null) {
                    return;
                }
                // Sent for both outcomes, since finish reports a null throwable.
                bridge.sendResult(LogUtil2.describe(throwable), resource);
                runningTasks.remove(method);
            }
        });
        // success false; the reply comes later from the callback.
        return new DispatchResult(false, LogUtil2.blank());
    }

    @MainThread
    private DispatchResult invokeStream(final ResourceInfo request, StreamMethod method, Permission permission) throws Exception {
        // The emitter's listener has no overrides, so the method communicates only through the
        // emitter it receives.
        method.run(request, new Emitter(request.script, permission, new Emitter.EmitterListener() {
        }));
        return new DispatchResult(false, LogUtil2.blank());
    }

    private Object parseArgument(String json, AbstractMethod method) throws JSONException {
        // Uses the first type argument of the method's direct superclass, e.g. a class extending
        // SyncMethod<JSONObject, String> parses its argument as JSONObject.
        Type argumentType = getTypeArguments(method)[0];
        return converter.parse(json, argumentType);
    }

    private static Type[] getTypeArguments(Object method) {
        Type baseClass = method.getClass().getGenericSuperclass();
        if (baseClass == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        // The cast needs the concrete class to extend a parameterized base directly; a raw or
        // indirect subclass throws ClassCastException.
        return ((ParameterizedType) baseClass).getActualTypeArguments();
    }

    /**
     * success means the payload should be sent now; false means the reply, if any, comes later.
     */
    public static final class DispatchResult {
        public boolean success;
        public String payload;

        private DispatchResult(boolean success, String payload) {
            this.success = success;
            this.payload = payload;
        }
    }
}
