/*
 * Reloads the rule registry kept by EventRule from the app settings that FetchedAppSettingsManager
 * returns for the current application id. refresh reads the settings' raw rule JSON, clears the
 * shared registry and hands the parsed object to EventRule.RuleParser. If there are no settings or
 * no rule text, the existing registry is left as it is. Errors are passed to CrashShieldHandler
 * rather than thrown.
 */
package app.events;

import androidx.annotation.RestrictTo;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import strings.StringDecoder;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CacheRefresher {
   public static boolean pendingRefresh;
   public static final CacheRefresher INSTANCE;

   static {
      StringDecoder.decode("", "");
      INSTANCE = new CacheRefresher();
   }

   public final void refresh() {
      // Once CrashShieldHandler has flagged this object, refresh does nothing.
      if (!CrashShieldHandler.isObjectCrashing(this)) {
         try {
            FetchedAppSettingsManager manager = FetchedAppSettingsManager.INSTANCE;
            FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false);
            if (settings == null) {
               return;
            }

            String bindingsJSON = settings.getRawAamRules();
            if (bindingsJSON == null) {
               return;
            }

            StringDecoder.decode("", "");
            try {
               // The clear runs before the JSON is parsed, so malformed rule text leaves the
               // registry empty, because the JSONException is swallowed below.
               EventRule.getRegistry().clear();
               EventRule.RuleParser.parseRules(new JSONObject(bindingsJSON));
            } catch (JSONException e) {
            }
         } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(e, this);
         }

      }
   }
}
