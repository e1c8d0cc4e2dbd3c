/*
 * Hands out one InterceptRules instance per object name, creating it on first request from the
 * factory's cache size, storage and executor, and keeps a set of registered listeners. getCache
 * refuses names outside the allowed collection, except one decoded constant name.
 */
package com.bytedance.sdk.component.bridge;

import strings.Strings;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import strings.Strings;

class InterceptRuleManager {
    private Hooks factory;
    private Collection<String> allowedSchemes;
    private Set<Listener> listeners = new HashSet<>();
    private Map<String, InterceptRules> cacheByName = new HashMap<>();

    InterceptRuleManager(Hooks factory, Collection<String> allowedSchemes) {
        this.factory = factory;
        this.allowedSchemes = allowedSchemes;
    }

    public InterceptRules getCache(String objectName) {
        // Throws IllegalArgumentException for a name not in allowedSchemes unless it equals the
        // decoded constant name.
        if (!allowedSchemes.contains(objectName) && !TextUtils.equals(objectName, Strings.StringDecoder.decode("", ""))) {
            throw new IllegalArgumentException(android.support.v4.media.ResourceHelper.buildBetween("", "", new StringBuilder(), objectName, "", ""));
        }
        return getOrCreate(objectName, null);
    }

    private InterceptRules getOrCreate(String key, JSONObject rules) {
        // With rules null, as getCache passes, an existing instance is returned unchanged, and a
        // newly created one loads its rules from storage instead.
        final InterceptRules cached = cacheByName.get(key);
        if (null == cached) {
            final InterceptRules newCache = new InterceptRules(key, this.factory.getCacheSize(), this.factory.getStorage(), this.factory.getExecutor(), rules);
            cacheByName.put(key, newCache);
            return newCache;
        } else if (null != rules) {
            // 直接更新缓存中实例的规则集
            cached.update(rules);
        }
        return cached;
    }

    public void addListener(Listener listener) {
        // Backed by a HashSet, so adding the same listener twice keeps one entry.
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }


    public interface Listener {
    }
}
