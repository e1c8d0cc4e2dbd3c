/*
 * Holds per-host URL rules parsed from JSON and turns a URL into a Policy: a permission level plus
 * sets of allowed and blocked method names. Rules arrive either as JSON passed to update, which
 * parses them and saves the text to storage, or through a storage load started by the constructor.
 * resolvePolicy short-circuits empty hosts and whitelisted sites, and otherwise reads the LRU
 * cache or computes the policy through resolveFromRules. Lookups made before any load has finished
 * throw RuleParseException.
 */
package com.bytedance.sdk.component.bridge;

import strings.Strings;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import com.bytedance.component.sdk.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import strings.Strings;

class InterceptRules {
    private final String cacheKey;
    /**
     * Keyed by the last two host segments, as produced by hostKey.
     */
    private final Map<String, List<Rule>> rulesByHost = new ConcurrentHashMap<>();
    /**
     * Set after a load attempt, including one that hit a JSON error; getRules throws until then.
     */
    private volatile boolean loaded = false;
    private final Hooks.Storage storage;
    private final LruCache<String, Policy> memoryCache;

    @WorkerThread
    public InterceptRules(String cacheKey, int cacheCount, Hooks.Storage storage, Executor executor, JSONObject rules) {
        this.cacheKey = cacheKey;
        // A zero or negative size falls back to 16 entries.
        if (cacheCount <= 0) {
            cacheCount = 16;
        }
        memoryCache = new LruCache<>(cacheCount);
        this.storage = storage;
        if(null == rules) {
            storage.load(buildCacheKey(cacheKey), new Hooks.Storage.Callback() {

            });
        } else {
            update(rules);
        }
    }

    @WorkerThread
    private void loadRules(final JSONObject rules) {
        // The old rules are cleared first, so a load replaces them entirely rather than merging.
        rulesByHost.clear();
        try {
            final JSONObject hosts = rules.getJSONObject(Strings.StringDecoder.decode("", ""));
            final Iterator<String> iterator = hosts.keys();
            while (iterator.hasNext()) {
                final String host = iterator.next();
                final JSONArray rulesArray = hosts.getJSONArray(host);
                final List<Rule> hostRules = new LinkedList<>();
                // The list is registered before it is filled, so a JSON error partway through an
                // array leaves that host with the rules parsed so far, and later hosts absent.
                rulesByHost.put(host, hostRules);
                for (int i = 0; i < rulesArray.length(); i++) {
                    final JSONObject rule = rulesArray.getJSONObject(i);
                    hostRules.add(parseRule(rule));
                }
            }
        } catch (JSONException e) {
            BridgeLogger.logWarning(Strings.StringDecoder.decode("", "") + rules.toString(), e);
        }
        loaded = true;
    }

    private List<Rule> getRules(String host) throws RuleParseException {
        // RuleParseException extends IllegalStateException, so this is unchecked for callers.
        if (!loaded) throw new RuleParseException(Strings.StringDecoder.decode("", ""));
        return rulesByHost.get(host);
    }

    public static class RuleParseException extends IllegalStateException {
        public RuleParseException(final String s) {
            super(s);
        }
    }


    private static String buildCacheKey(String cacheKey) {
        return android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), cacheKey);
    }

    public static final class Rule {
        public Pattern pattern;
        public Permission permission;
        public List<String> allowed;
        public List<String> blocked;

        private Rule() {
        }
    }

    public static final class Policy {
        public Permission permission = Permission.DEFAULT;
        public Set<String> allowed = new HashSet<>();
        public Set<String> blocked = new HashSet<>();
    }

    public void update(JSONObject rules) {
        loadRules(rules);
        // Saved after parsing, under the same derived key that the constructor loads from.
        storage.save(buildCacheKey(cacheKey), rules.toString());
    }

    public Policy resolvePolicy(String url, Set<String> whiteList) {
        final Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();
        final String host = uri.getAuthority();
        final String path = uri.getPath();
        final String key = new Uri.Builder().scheme(scheme).authority(host).path(path).toString();
        final Policy policy = new Policy();
        if (null == host || host.isEmpty()) {
            policy.permission = Permission.DEFAULT;
            return policy;
        }
        // Whitelisted sites get ALLOW with empty name sets, bypass the cache and need no loaded
        // rules.
        for (String site : whiteList) {
            if (host.equals(site) || host.endsWith(Strings.StringDecoder.decode("", "") + site)) {
                policy.permission = Permission.ALLOW;
                return policy;
            }
        }
        final Policy cache = memoryCache.get(key);
        // The reduced key, not the full url, is what resolveFromRules matches rule patterns
        // against.
        return null != cache ? cache : resolveFromRules(key);
    }

    @WorkerThread
    private static Rule parseRule(JSONObject rule) throws JSONException {
        final Rule result = new Rule();
        final String pattern = rule.getString(Strings.StringDecoder.decode("", ""));
        // An invalid pattern makes compile throw PatternSyntaxException.
        result.pattern = Pattern.compile(pattern);
        final String permission = rule.getString(Strings.StringDecoder.decode("", ""));
        result.permission = Permission.parse(permission);
        result.allowed = new ArrayList<>();
        // The allowed and blocked arrays are optional; a missing one leaves an empty list.
        final JSONArray allowed = rule.optJSONArray(Strings.StringDecoder.decode("", ""));
        if (null != allowed) {
            for (int i = 0; i < allowed.length(); i++) {
                final String tag = allowed.getString(i);
                result.allowed.add(tag);
            }
        }
        result.blocked = new ArrayList<>();
        final JSONArray blocked = rule.optJSONArray(Strings.StringDecoder.decode("", ""));
        if (null != blocked) {
            for (int i = 0; i < blocked.length(); i++) {
                final String tag = blocked.getString(i);
                result.blocked.add(tag);
            }
        }
        return result;
    }

    private static String hostKey(String host) {
        if (null == host) return null;
        final String[] segments = host.split(Strings.StringDecoder.decode("", ""));
        // A host with one segment yields null, which resolveFromRules turns into DEFAULT; for
        // segments [a, b, c] the key is b and c joined by the decoded separator.
        if (segments.length < 2) return null;
        if (segments.length == 2) return host;
        // 只取主机名的最后两段作为规则的 key
        return segments[segments.length - 2] + Strings.StringDecoder.decode("", "") + segments[segments.length - 1];
    }

    private Policy resolveFromRules(String url) throws RuleParseException {
        final Policy policy = new Policy();
        final Uri uri = Uri.parse(url);
        final String scheme = uri.getScheme();
        final String host = uri.getAuthority();
        final String key = hostKey(host);
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host) || null == key) {
            policy.permission = Permission.DEFAULT;
            return policy;
        }
        final List<Rule> rules = getRules(key);
        // A host with no rule list returns the default Policy without caching it, so it is
        // recomputed on each call.
        if (null == rules) return policy;
        for (Rule rule : rules) {
            final Matcher matcher = rule.pattern.matcher(url);
            // find matches anywhere in the key, so an unanchored pattern matches any substring.
            // Each match can raise the permission but never lower it, and its name lists are
            // merged in: two matching rules allowing "a" and "b" give allowed {a, b}.
            if (matcher.find()) {
                if (rule.permission.compareTo(policy.permission) >= 0)
                    policy.permission = rule.permission;
                policy.allowed.addAll(rule.allowed);
                policy.blocked.addAll(rule.blocked);
            }
        }
        // Cached under the reduced key that resolvePolicy looks up.
        memoryCache.put(url, policy);
        return policy;
    }
}
