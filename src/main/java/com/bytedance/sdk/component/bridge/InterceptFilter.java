/*
 * Decides a Permission for a bridge method called from a page URL, or returns null to refuse it.
 * intercept first builds a base result from the method-name blacklist, the host whitelist and the
 * optional Hooks.Interceptor, then asks resolve, which consults the InterceptRules cache only on
 * the remote path. A non-null answer from resolve replaces the base result. intercept,
 * interceptLocal and interceptRemote are synchronized on the instance, and listener registration
 * is forwarded to the shared JsBridge.sManager.
 */
package com.bytedance.sdk.component.bridge;

import strings.Strings;
import android.net.Uri;

import com.bytedance.component.sdk.annotation.MainThread;

import java.util.LinkedHashSet;
import java.util.Set;
import strings.Strings;

class InterceptFilter {
    private Hooks.Interceptor ruleListener;
    /**
     * Read once when the filter is built, so a manager assigned to JsBridge.sManager later is not
     * seen here; while it is null, addListener and removeListener do nothing.
     */
    private final InterceptRuleManager manager = JsBridge.sManager;
    private final InterceptRules ruleCache;
    private final Set<String> blackHosts;
    private final Set<String> whiteHosts;

    public InterceptFilter(InterceptRules ruleCache, Set<String> whiteHosts, Set<String> blackHosts) {
        this.ruleCache = ruleCache;
        // Null or empty inputs become empty sets; otherwise the sets are copied, so later changes
        // made by the caller are not seen here.
        if (null == whiteHosts || whiteHosts.isEmpty()) {
            this.whiteHosts = new LinkedHashSet<>();
        } else {
            this.whiteHosts = new LinkedHashSet<>(whiteHosts);
        }
        if (null == blackHosts || blackHosts.isEmpty()) {
            this.blackHosts = new LinkedHashSet<>();
        } else {
            this.blackHosts = new LinkedHashSet<>(blackHosts);
        }
    }

    @MainThread
    public final synchronized Permission intercept(boolean useRemoteRule, String url, AbstractMethod method) throws InterceptRules.RuleParseException {
        final Uri uri = Uri.parse(url);
        final String host = uri.getHost();
        // A URL with no host gets null (no permission) before any list is checked.
        if (null == host) return null;
        Permission permission = null;
        // This checks the method name, not the host; a hit only sets the base result to DEFAULT,
        // and a later whitelist match can still raise it to ALLOW.
        if (blackHosts.contains(method.getName())) {
            permission = Permission.DEFAULT;
        }
        // A site matches when the host equals it or ends with a decoded prefix followed by it; the
        // first match wins.
        for (String site : whiteHosts) {
            if (uri.getHost().equals(site)
                    || host.endsWith(Strings.StringDecoder.decode("Xw==", "1268638b4a0cbfe7b734ba64d0525784") + site)) {
                permission = Permission.ALLOW;
                break;
            }
        }
        // The interceptor is consulted only when neither list decided; if it matches and blocks
        // the method, null is returned at once and no rule is consulted.
        if (null == permission && null != this.ruleListener && this.ruleListener.matches(url)) {
            if (this.ruleListener.blocks(url, method.getName())) return null;
            permission = Permission.ALLOW;
        }
        // Rule results take precedence: a non-null answer here is returned even over an ALLOW from
        // the whitelist. On the local path resolve yields null, so the base result stands.
        if (useRemoteRule) {
            Permission remote = interceptRemote(url, method);
            if (null != remote) return remote;
        } else {
            Permission remote = interceptLocal(url, method);
            if (null != remote) return remote;
        }
        return permission;
    }

    public final synchronized Permission interceptLocal(String url, AbstractMethod method) {
        return resolve(url, method, false);
    }

    public void removeListener(final InterceptRuleManager.Listener listener) {
        if (null != manager) {
            manager.removeListener(listener);
        }
    }

    @MainThread
    public final synchronized Permission interceptRemote(String url, AbstractMethod method) throws InterceptRules.RuleParseException {
        return resolve(url, method, true);
    }

    public void setRuleListener(Hooks.Interceptor ruleListener) {
        this.ruleListener = ruleListener;
    }

    public void addListener(final InterceptRuleManager.Listener listener) {
        if (null != manager) {
            manager.addListener(listener);
        }
    }

    /**
     * A policy is consulted only with useRemote and a rule cache; blocked names are checked before
     * allowed ones, so a name in both lists is refused. Otherwise the policy level must not be
     * below the method's own level in Permission's declaration order, and that policy level is
     * returned.
     */
    private Permission resolve(String url, AbstractMethod method, boolean useRemote) {
        if (useRemote && null != ruleCache) {
            InterceptRules.Policy policy = ruleCache.resolvePolicy(url, whiteHosts);
            if (policy.blocked.contains(method.getName())) {
                return null;
            } else if (policy.allowed.contains(method.getName())) {
                return Permission.ALLOW;
            } else if (policy.permission.compareTo(method.getPermission()) < 0) {
                return null;
            } else {
                return policy.permission;
            }
        }
        return null;
    }
}
