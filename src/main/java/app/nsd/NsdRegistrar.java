package app.nsd;

import android.annotation.TargetApi;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;


import com.facebook.internal.d0_2;
import com.facebook.internal.g0_2;
import com.facebook.internal.p_2;
import com.facebook.internal.q_2;

import java.util.HashMap;

import safety.SafeInvoker;
import sdk.SdkEnvironment;
import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NsdRegistrar {
    public static String deviceKey;
    public static String modelKey;
    public static String serviceType;
    public static final NsdRegistrar INSTANCE;
    public static final HashMap<String, NsdManager.RegistrationListener> registrationListeners;

    static {
        deviceKey = "device";
        modelKey = "model";
        serviceType = "_fb._tcp.";
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        deviceKey = StringDecoder.decode("", "");
        modelKey = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        serviceType = StringDecoder.decode("", "");
        INSTANCE = new NsdRegistrar();
        registrationListeners = new HashMap<>();
    }

    public static final boolean isServiceEnabled() {
        if (SafeInvoker.isBlocked(NsdRegistrar.class)) {
            return false;
        }
        try {
            q_2 manager = q_2.a;
            p_2 settings = q_2.b(SdkEnvironment.appId());
            return settings != null && settings.c.contains(d0_2.v);
        } catch (Throwable th) {
            SafeInvoker.report(NsdRegistrar.class, th);
            return false;
        }
    }

    public static final void unregister(String str) {
        if (SafeInvoker.isBlocked(NsdRegistrar.class)) {
            return;
        }
        try {
            INSTANCE.unregisterService(str);
        } catch (Throwable th) {
            SafeInvoker.report(NsdRegistrar.class, th);
        }
    }

    @TargetApi(16)
    public final void unregisterService(String str) {
        if (SafeInvoker.isBlocked(this)) {
            return;
        }
        try {
            NsdManager.RegistrationListener registrationListener = registrationListeners.get(str);
            if (registrationListener != null) {
                Object systemService = SdkEnvironment.appContext().getSystemService(StringDecoder.decode("", ""));
                if (systemService != null) {
                    NsdManager nsdManager = (NsdManager) systemService;
                    try {
                        nsdManager.unregisterService(registrationListener);
                    } catch (IllegalArgumentException e) {
                        // The listener was not registered with the manager
                        g0_2 shared = g0_2.a;
                        g0_2 sharedAgain = g0_2.a;
                        SdkEnvironment environment = SdkEnvironment.INSTANCE;
                    }
                    registrationListeners.remove(str);
                } else {
                    throw new NullPointerException(StringDecoder.decode("", ""));
                }
            }
        } catch (Throwable th) {
            SafeInvoker.report(this, th);
        }
    }

    @TargetApi(16)
    public final boolean register(String str) {
        if (SafeInvoker.isBlocked(this)) {
            return false;
        }
        try {
            if (registrationListeners.containsKey(str)) {
                return true;
            }
            String replace = StringsKt.replace$default(SdkEnvironment.sdkVersion(), '.', '|'); // Replace dots with pipes
            String replace2 = Intrinsics.concat(replace, StringDecoder.decode("", ""));
            String serviceName = StringDecoder.decode("", "") + replace2 + "_" + str; // Construct service name
            NsdServiceInfo nsdServiceInfo = new NsdServiceInfo();
            nsdServiceInfo.setServiceType(serviceType);
            nsdServiceInfo.setServiceName(serviceName);
            nsdServiceInfo.setPort(80);
            Object systemService = SdkEnvironment.appContext().getSystemService(StringDecoder.decode("", ""));
            if (systemService != null) {
                NsdManager nsdManager = (NsdManager) systemService;
                ServiceRegistrationListener registrationListener = new ServiceRegistrationListener(serviceName, str);
                registrationListeners.put(str, registrationListener);
                nsdManager.registerService(nsdServiceInfo, 1, registrationListener); // Register the service
                return true;
            }
            throw new NullPointerException(StringDecoder.decode("", ""));
        } catch (Throwable th) {
            SafeInvoker.report(this, th);
            return false;
        }
    }
}
