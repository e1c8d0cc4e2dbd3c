/*
 * Checks how InterceptFilter decides a bridge call's permission from a page URL and the called
 * method. A small SyncMethod subclass carries a fixed name and required permission, and each test
 * hands it to intercept with a flag and a URL. Calls with the flag false are decided by the
 * allowed-host and blocked-name sets. Calls with the flag true go through an InterceptRules built
 * from a JSON rule tree, and that lookup throws if no rules were ever loaded.
 */
package com.bytedance.sdk.component.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleBridgeInterceptTest {
    /**
     * A minimal bridge method whose required permission is fixed when it is built, so each
     * assertion can choose which level the filter sees.
     */
    private static final class Method extends SyncMethod<JSONObject, JSONObject> {
        private final Permission needs;

        Method(String name, Permission needs) {
            this.needs = needs;
            setName(name);
        }

        @Override
        public Permission getPermission() {
            return needs;
        }
    }

    @Test
    public void hostListsDecideLocalCalls() {
        // Example.com is the only allowed host and "blocked" the only blocked method name, and
        // there are no remote rules, so the first argument is null.
        InterceptFilter filter = new InterceptFilter(null, Collections.singleton("example.com"),
                Collections.singleton("blocked"));
        Method open = new Method("open", Permission.DEFAULT);
        // An allowed host gives ALLOW and another host gives null, meaning no decision. A blocked
        // method name on that other host gives DEFAULT, and text that is no URL also gives null.
        assertEquals(Permission.ALLOW, filter.intercept(false, "https://example.com/page", open));
        assertNull(filter.intercept(false, "https://other.org/page", open));
        assertEquals(Permission.DEFAULT, filter.intercept(false, "https://other.org/page", new Method("blocked", Permission.DEFAULT)));
        assertNull(filter.intercept(false, "not a url", open));
    }

    @Test
    public void remoteRulesGrantAndDenyByUrlPattern() throws Exception {
        // Rule keys are hidden strings in this build ("" each); hosts are keyed by their last two labels as the
        // rules' own host split gives them.
        JSONObject rule = new JSONObject().put("", "allow");
        JSONObject rules = new JSONObject().put("", new JSONObject().put("om", new JSONArray().put(rule)));
        PangleBridgeRulesTest.Storage storage = new PangleBridgeRulesTest.Storage();
        // Runnable::run executes submitted work on the calling thread, so the constructor's save
        // is finished before the size check on the next line.
        InterceptRules interceptRules = new InterceptRules("page", 4, storage, Runnable::run, rules);
        assertEquals(1, storage.saved.size());

        InterceptFilter filter = new InterceptFilter(interceptRules, null, null);
        Method sensitive = new Method("pay", Permission.ALLOW);
        assertEquals(Permission.ALLOW, filter.intercept(true, "https://ads.example.com/allow", sensitive));
        // The same sensitive method on a path the rule does not cover gets no decision, while a
        // method that only needs DEFAULT still gets DEFAULT there.
        assertNull(filter.intercept(true, "https://ads.example.com/other", sensitive));
        assertEquals(Permission.DEFAULT, filter.intercept(true, "https://ads.example.com/other",
                new Method("read", Permission.DEFAULT)));
    }

    @Test
    public void callsWaitUntilRulesAreLoaded() {
        // A null rule tree leaves the rules unloaded, so the filter's lookup is expected to throw
        // RuleParseException rather than return any answer.
        InterceptRules notLoaded = new InterceptRules("page", 4, new PangleBridgeRulesTest.Storage(), Runnable::run, null);
        InterceptFilter filter = new InterceptFilter(notLoaded, null, null);
        try {
            filter.intercept(true, "https://ads.example.com/allow", new Method("pay", Permission.ALLOW));
            fail();
        } catch (InterceptRules.RuleParseException expected) {
            assertTrue(true);
        }
    }
}
