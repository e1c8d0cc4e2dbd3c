/*
 * Receives NsdManager callbacks for one registration made by NsdRegistrar.register, keeping the
 * requested service name and the user code that keys NsdRegistrar's map. It withdraws the
 * registration by that key on failure or when the confirmed name differs, and it ignores
 * unregistration callbacks.
 */
package app.nsd;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import kotlin.jvm.internal.Intrinsics;


public final class ServiceRegistrationListener implements NsdManager.RegistrationListener {
    public final String serviceName;
    public final String registrationKey;

    public ServiceRegistrationListener(String serviceName, String registrationKey) {
        this.serviceName = serviceName;
        this.registrationKey = registrationKey;
    }

    @Override
    public final void onRegistrationFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
        // Unregistering removes the stale map entry, so a later register with the same code is not
        // short-circuited.
        NsdRegistrar.unregister(this.registrationKey);
    }

    @Override
    public final void onServiceRegistered(NsdServiceInfo nsdServiceInfo) {
        String registeredName = nsdServiceInfo.getServiceName();
        // The system renamed the service, so drop this registration
        if (!Intrinsics.areEqual(this.serviceName, registeredName)) {
            NsdRegistrar.unregister(this.registrationKey);
        }
    }

    @Override
    public final void onServiceUnregistered(NsdServiceInfo nsdServiceInfo) {
    }

    @Override
    public final void onUnregistrationFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
    }
}
