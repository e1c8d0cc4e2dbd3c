/*
 * Advertises and withdraws network service discovery entries, keyed by a user code. register
 * builds a service name from the SDK version and the code, registers it with NsdManager on port
 * 80, and keeps the listener in registrationListeners. unregister looks that listener up, hands it
 * back to NsdManager and forgets it. The map's keys decide whether register does anything and
 * whether unregister has work to do. isServiceEnabled reports whether the app settings enable
 * smart login. Each entry point first checks CrashShieldHandler and sends any Throwable to it
 * instead of letting it propagate.
 */
package app.nsd;

import android.annotation.TargetApi;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;


import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.SmartLoginOption;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.util.HashMap;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NsdRegistrar {
    public static String deviceKey;
    public static String modelKey;
    public static String serviceType;
    public static final NsdRegistrar INSTANCE;
    /**
     * Maps each user code to the listener given to NsdManager; unregistering requires that same
     * listener instance, so it has to be kept here.
     */
    public static final HashMap<String, NsdManager.RegistrationListener> registrationListeners;

    static {
        // These literal defaults are overwritten below with decoded values; register puts
        // serviceType on every NsdServiceInfo.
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

    /**
     * Any of these gives false: no settings for the app id, smart login options without Enabled,
     * or a thrown error.
     */
    public static final boolean isServiceEnabled() {
        if (CrashShieldHandler.isObjectCrashing(NsdRegistrar.class)) {
            return false;
        }
        try {
            FetchedAppSettingsManager manager = FetchedAppSettingsManager.INSTANCE;
            FetchedAppSettings settings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId());
            return settings != null && settings.getSmartLoginOptions().contains(SmartLoginOption.Enabled);
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, NsdRegistrar.class);
            return false;
        }
    }

    /**
     * Static entry point, also used by ServiceRegistrationListener callbacks, that delegates to
     * INSTANCE.
     */
    public static final void unregister(String userCode) {
        if (CrashShieldHandler.isObjectCrashing(NsdRegistrar.class)) {
            return;
        }
        try {
            INSTANCE.unregisterService(userCode);
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, NsdRegistrar.class);
        }
    }

    @TargetApi(16)
    public final void unregisterService(String userCode) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return;
        }
        try {
            // An unknown code does nothing, so repeated unregister calls for the same code are
            // harmless.
            NsdManager.RegistrationListener registrationListener = registrationListeners.get(userCode);
            if (registrationListener != null) {
                Object systemService = FacebookSdk.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
                if (systemService != null) {
                    NsdManager nsdManager = (NsdManager) systemService;
                    try {
                        // Throws IllegalArgumentException if the manager does not know this
                        // listener; the exception is caught, so the map entry is removed either
                        // way.
                        nsdManager.unregisterService(registrationListener);
                    } catch (IllegalArgumentException e) {
                        // The listener was not registered with the manager
                        Utility shared = Utility.INSTANCE;
                        Utility sharedAgain = Utility.INSTANCE;
                        FacebookSdk environment = FacebookSdk.INSTANCE;
                    }
                    registrationListeners.remove(userCode);
                } else {
                    // Without the system service this throws, the outer catch hands the error to
                    // CrashShieldHandler, and the map entry stays.
                    throw new NullPointerException(StringDecoder.decode("", ""));
                }
            }
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
        }
    }

    @TargetApi(16)
    public final boolean register(String userCode) {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        try {
            // A code that is already registered returns true at once, so repeated calls never
            // register a second service for it.
            if (registrationListeners.containsKey(userCode)) {
                return true;
            }
            // Swaps dots for pipes, for example a version 12.3.0 becomes 12|3|0, and a decoded
            // suffix is appended next.
            String version = StringsKt.replace(FacebookSdk.getSdkVersion(), '.', '|', false); // Replace dots with pipes
            String versionTag = Intrinsics.stringPlus(version, StringDecoder.decode("", ""));
            // ServiceRegistrationListener later compares the name the system confirms against this
            // exact string.
            String serviceName = StringDecoder.decode("", "") + versionTag + "_" + userCode; // Construct service name
            NsdServiceInfo nsdServiceInfo = new NsdServiceInfo();
            nsdServiceInfo.setServiceType(serviceType);
            nsdServiceInfo.setServiceName(serviceName);
            nsdServiceInfo.setPort(80);
            Object systemService = FacebookSdk.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
            if (systemService != null) {
                NsdManager nsdManager = (NsdManager) systemService;
                // The listener goes into the map before registerService, so an unregister
                // triggered by its callbacks can find the entry.
                ServiceRegistrationListener registrationListener = new ServiceRegistrationListener(serviceName, userCode);
                registrationListeners.put(userCode, registrationListener);
                // Protocol 1 is NsdManager.PROTOCOL_DNS_SD. true only means the request was
                // submitted; the result arrives later through the listener.
                nsdManager.registerService(nsdServiceInfo, 1, registrationListener); // Register the service
                return true;
            }
            throw new NullPointerException(StringDecoder.decode("", ""));
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
            // Any exception reports false, and nothing is added to the map unless the put above
            // already ran.
            return false;
        }
    }
}
