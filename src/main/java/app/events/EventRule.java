/*
 * Holds parsed rules in a static concurrent set shared by every caller. Each EventRule keeps a
 * key, a token and the list of parts split from a rule string. RuleParser.parseRules walks a JSON
 * object whose keys name rules and adds one EventRule for each entry whose nested object has a
 * non-empty rule string. CacheRefresher clears the set before each parse. The accessors return
 * null when CrashShieldHandler has flagged the class or the object.
 */
package app.events;

import androidx.annotation.RestrictTo;


import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import strings.StringDecoder;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class EventRule {
   public static final RuleParser PARSER;
   /**
    * A copy-on-write set lets readers iterate while a refresh clears and refills it. EventRule
    * does not override equals, so two rules with the same fields are both kept.
    */
   public static final CopyOnWriteArraySet<EventRule> registry;
   public final String key;
   public final String token;
   public final List<String> parts;

   static {
      StringDecoder.decode("nA==", "1268638b4a0cbfe7b734ba64d0525784");
      StringDecoder.decode("pw==", "1268638b4a0cbfe7b734ba64d0525784");
      StringDecoder.decode("XQ==", "1268638b4a0cbfe7b734ba64d0525784");
      PARSER = new RuleParser();
      registry = new CopyOnWriteArraySet<>();
   }

   public EventRule(String key, List<String> parts, String token) {
      this.key = key;
      this.token = token;
      this.parts = parts;
   }

   /**
    * `throw null` always raises a NullPointerException, so instances come only from the
    * three-argument constructor.
    */
   public EventRule() {
      throw null;
   }

   /**
    * Returns null instead of the set when the class is flagged or the read fails.
    */
   public static final CopyOnWriteArraySet<EventRule> getRegistry() {
      if (CrashShieldHandler.isObjectCrashing(EventRule.class)) {
         return null;
      } else {
         try {
            return EventRule.registry;
         } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, EventRule.class);
            return null;
         }
      }
   }

   public final String getKey() {
      if (CrashShieldHandler.isObjectCrashing(this)) {
         return null;
      } else {
         try {
            return this.key;
         } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, this);
            return null;
         }
      }
   }

   public static final class RuleParser {
      public static void parseRules(JSONObject rawRules) {
         Iterator<String> iterator = rawRules.keys();

         while (iterator.hasNext()) {
            String key = iterator.next();
            // Entries whose value is not a JSON object are skipped.
            JSONObject currentRule = rawRules.optJSONObject(key);
            if (currentRule == null) {
               continue;
            }

            // optString gives an empty string for a missing field, so a rule without a rule string
            // is dropped by the length check below, and a missing token becomes "".
            String rules = currentRule.optString(StringDecoder.decode("nA==", "1268638b4a0cbfe7b734ba64d0525784"));
            String token = currentRule.optString(StringDecoder.decode("pw==", "1268638b4a0cbfe7b734ba64d0525784"));
            Intrinsics.checkNotNullExpressionValue(rules, StringDecoder.decode("nA==", "1268638b4a0cbfe7b734ba64d0525784"));
            if (rules.length() == 0) {
               continue;
            }

            CopyOnWriteArraySet<EventRule> ruleSet = EventRule.getRegistry();
            Intrinsics.checkNotNullExpressionValue(key, StringDecoder.decode("nJev", "1268638b4a0cbfe7b734ba64d0525784"));
            // Kotlin split with limit 0 has no limit and keeps empty pieces, so a rule string with
            // two separators always yields three parts, some possibly empty.
            List parts = StringsKt.split(rules, new String[]{StringDecoder.decode("XQ==", "1268638b4a0cbfe7b734ba64d0525784")}, false, 0);
            Intrinsics.checkNotNullExpressionValue(token, StringDecoder.decode("pw==", "1268638b4a0cbfe7b734ba64d0525784"));
            ruleSet.add(new EventRule(key, parts, token));
         }
      }
   }
}
