/*
 * Dispatches int-keyed calls to reflected methods against one target, calling them statically when
 * the target is a Class. Subclasses supply only the log tag, and any lookup miss or invocation
 * failure is logged and returned as null.
 */
package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

import com.bytedance.sdk.component.utils.Logger2;
import strings.StringDecoder;

import java.lang.reflect.Method;

public abstract class BaseBridge implements Bridge {
   /**
    * Keyed by the same int ids that callers pass to invoke; an unregistered id makes get return
    * null.
    */
   private SparseArray<Method> methods = new SparseArray<>();
   private Object target;

   public abstract String logTag();

   // Calls the reflected method registered under methodId; a Class target means a static call.
   @Override
   public <T> T invoke(int methodId, Object... args) {
      Method m = this.methods.get(methodId);
      if (m != null && this.target != null) {
         try {
            if (this.target instanceof Class) {
               return (T) m.invoke(null, args);
            } else {
               return (T) m.invoke(this.target, args);
            }
         } catch (Throwable e) {
            Logger2.logError(this.logTag(), StringDecoder.decode("", "") + methodId + StringDecoder.decode("", "")
                  + e.getMessage());
            return null;
         }
      } else {
         Logger2.logError(this.logTag(), StringDecoder.decode("", "") + methodId + StringDecoder.decode("", ""));
         return null;
      }
   }
}
