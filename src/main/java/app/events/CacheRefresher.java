package app.events;

import androidx.annotation.RestrictTo;

import com.facebook.internal.p_2;
import com.facebook.internal.q_2;

import org.json.JSONException;
import org.json.JSONObject;

import safety.SafeInvoker;
import sdk.SdkContext;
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
      if (!SafeInvoker.isDisabled(this)) {
         try {
            q_2 manager = q_2.a;
            p_2 settings = q_2.f(SdkContext.getApplicationId(), false);
            if (settings == null) {
               return;
            }

            String bindingsJSON = settings.k;
            if (bindingsJSON == null) {
               return;
            }

            StringDecoder.decode("", "");
            try {
               EventRule.getRegistry().clear();
               EventRule.RuleParser.parseRules(new JSONObject(bindingsJSON));
            } catch (JSONException e) {
            }
         } catch (Throwable e) {
            SafeInvoker.handleThrowable(this, e);
         }

      }
   }
}
