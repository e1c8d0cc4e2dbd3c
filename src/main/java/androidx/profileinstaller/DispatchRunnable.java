/*
 * Holds one deferred call built from two objects and an int. Mode 0 passes a DeviceProfileWriter,
 * the int and the payload to DeviceProfileWriter.a. Mode 1 passes a postback listener, a string
 * and the int to l.y. Every other mode forwards to the DRM event dispatcher's f.
 */
package androidx.profileinstaller;

import com.applovin.impl.sdk.utils.l;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;

// Runs one of several deferred calls, selected by mode, with an object pair and an int argument.
public final class DispatchRunnable implements Runnable {

    public final int mode;
    public final Object target;
    public final Object payload;
    public final int extra;

    /**
     * Parameter order differs from the field order: i becomes extra and the last argument becomes
     * mode, so (5, listener, "s", 1) runs mode 1 with extra 5.
     */
    public DispatchRunnable(int i, Object obj, Object obj2, int index) {
        this.mode = index;
        this.target = obj;
        this.payload = obj2;
        this.extra = i;
    }

    /**
     * Fixes mode to 0, so run() always calls DeviceProfileWriter.a.
     */
    public DispatchRunnable(DeviceProfileWriter deviceProfileWriter, int i, Object obj) {
        this.mode = 0;
        this.target = deviceProfileWriter;
        this.extra = i;
        this.payload = obj;
    }


    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DeviceProfileWriter.a((DeviceProfileWriter) this.target, this.extra, this.payload);
                return;
            case 1:
                l.y((AppLovinPostbackListener) this.target, (String) this.payload, this.extra);
                return;
            // Catches every mode other than 0 and 1, so any unexpected mode is cast as a DRM
            // dispatch.
            default:
                DrmSessionEventListener.EventDispatcher.f((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.payload, this.extra);
                return;
        }
    }
}
