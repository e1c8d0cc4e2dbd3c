/*
 * Tests InterceptRules, which resolves a page URL and a set of white-listed hosts to a Policy
 * carrying a Permission, and the way InterceptRuleManager hands out per-name caches to a
 * standalone JsBridge. An in-memory Storage records each saved value and never loads anything, so
 * the rule tree passed to the constructor or to update is the only source of rules. Resolving
 * needs loaded rules and throws before that. Once a URL has been resolved, its Policy object is
 * returned again even after update replaces the rules.
 */
package com.bytedance.sdk.component.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleBridgeRulesTest {
    /** The host's rule storage, in memory (PangleBridgeInterceptTest uses it too). */
    static final class Storage implements Hooks.Storage {
        /**
         * Keyed by storage key: a second save under the same key replaces the first, so the map's
         * size counts distinct keys, not calls.
         */
        final Map<String, String> saved = new HashMap<>();

        /**
         * Never invokes the callback, so nothing ever comes back from storage and only rules given
         * directly are loaded.
         */
        @Override
        public void load(String key, Callback callback) {
        }

        @Override
        public void save(String key, String value) {
            saved.put(key, value);
        }
    }

    @Test
    public void rulesGivePagesTheirPermission() throws Exception {
        // Rule keys are hidden strings in this build ("" each); hosts are keyed by their last two labels as the
        // rules' own host split gives them ("om" for example.com).
        JSONObject rule = new JSONObject().put("", "allow");
        JSONObject rules = new JSONObject().put("", new JSONObject().put("om", new JSONArray().put(rule)));
        Storage storage = new Storage();
        InterceptRules interceptRules = new InterceptRules("page", 4, storage, Runnable::run, rules);
        // Exactly one value is saved, and it is the JSON text of the rule tree. It is written on
        // this thread because the executor is Runnable::run.
        assertEquals(Collections.singletonList(rules.toString()), new java.util.ArrayList<>(storage.saved.values()));

        // The rule grants ALLOW only for the allow path on example.com. Another path, or the same
        // path on example.org, falls back to DEFAULT.
        assertEquals(Permission.ALLOW,
                interceptRules.resolvePolicy("https://ads.example.com/allow", Collections.emptySet()).permission);
        assertEquals(Permission.DEFAULT,
                interceptRules.resolvePolicy("https://ads.example.com/other", Collections.emptySet()).permission);
        assertEquals(Permission.DEFAULT,
                interceptRules.resolvePolicy("https://ads.example.org/allow", Collections.emptySet()).permission);
        // A white-listed host is allowed whatever the rules say.
        assertEquals(Permission.ALLOW, interceptRules.resolvePolicy("https://example.net/x",
                Collections.singleton("example.net")).permission);

        // A resolved page is kept and answered again without the rules.
        InterceptRules.Policy first = interceptRules.resolvePolicy("https://ads.example.com/allow", Collections.emptySet());
        // Replacing the rules with an empty tree would drop the allow rule. assertSame shows that
        // the cached Policy for this URL is returned instead of a fresh lookup.
        interceptRules.update(new JSONObject().put("", new JSONObject()));
        assertSame(first, interceptRules.resolvePolicy("https://ads.example.com/allow", Collections.emptySet()));
    }

    @Test
    public void pagesWaitUntilRulesAreLoaded() {
        // A null rule tree leaves this instance unloaded, so any lookup must fail.
        InterceptRules notLoaded = new InterceptRules("page", 4, new Storage(), Runnable::run, null);
        try {
            notLoaded.resolvePolicy("https://ads.example.com/allow", Collections.emptySet());
            fail();
        } catch (InterceptRules.RuleParseException expected) {
            assertTrue(expected.getMessage() != null);
        }
    }

    @Test
    public void standaloneBridgeTakesItsRulesFromTheSharedManager() {
        // Hooks giving a cache size of 4, a new in-memory Storage and a direct executor, the same
        // settings the other tests pass to InterceptRules themselves.
        Hooks hooks = new Hooks() {
            @Override
            public int getCacheSize() {
                return 4;
            }

            @Override
            public Hooks.Storage getStorage() {
                return new PangleBridgeRulesTest.Storage();
            }

            @Override
            public Executor getExecutor() {
                return Runnable::run;
            }
        };
        // The manager knows a single bridge name, "page", which the config below uses as its
        // object name.
        InterceptRuleManager manager = new InterceptRuleManager(hooks, Collections.singleton("page"));
        // JsBridge reads this static field, so the finally block resets it to keep later tests
        // from seeing this manager.
        JsBridge.sManager = manager;
        try {
            BridgeConfig config = new BridgeConfig(null);
            config.standalone = true;
            config.objectName = "page";
            // A do-nothing bridge that names itself "page" and returns a null Context; only what
            // the JsBridge constructor does with the config matters here.
            config.bridge = new BaseBridge() {
                @Override
                public Context createContext(BridgeConfig config) {
                    return null;
                }

                @Override
                public void initialize(BridgeConfig config) {
                }

                @Override
                public String getBridgeName() {
                    return "page";
                }

                @Override
                public void evaluateJs(String js) {
                }
            };
            new JsBridge(config);
            // Two lookups under one name must return the same cache instance, not a new one per
            // call.
            assertSame(manager.getCache("page"), manager.getCache("page"));
        } finally {
            JsBridge.sManager = null;
        }
    }
}
