/*
 * Handles the result of connecting to the install referrer service. On response code 0 it copies
 * the referrer into AttrManager.referrer, logs an event carrying that value, and then starts an
 * attribution upload with null data. A disconnect is ignored.
 */
package app.ad.support;

import app.event.manager.EventManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import tracking.EventType;

import strings.StringDecoder;


import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ReferrerListener implements InstallReferrerStateListener {
    public final AttrManager attrManager;
    public final InstallReferrerClient client;

    public ReferrerListener(AttrManager attrManager, InstallReferrerClient client) {
        this.attrManager = attrManager;
        this.client = client;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only code 0, the OK response, continues; any other code leaves the referrer unchanged
        // and starts no upload.
        if(responseCode == 0) {
            try {
                // Stored on the shared manager so that the payload built by the next uploadAttr
                // call carries it.
                this.attrManager.referrer = this.client.getInstallReferrer().getInstallReferrer();
                EventManager.Companion.getClass();
                EventManager eventManager = EventManager.instance;
                String eventName = StringDecoder.decode("", "");
                EventType eventType = EventType.CUSTOM;
                Pair[] pairs = new Pair[1];
                String referrerKey = StringDecoder.decode("", "");
                String referrer = this.attrManager.referrer;
                pairs[0] = new Pair<>(referrerKey, referrer);
                EventManager.logEvent$default(eventManager, eventName, eventType, MapsKt.linkedMapOf(pairs), 24);
            }
            catch(Throwable throwable) {
                // A failure while reading the referrer or logging is only printed; the upload
                // below still runs with whatever referrer is held, which is empty unless set
                // earlier.
                throwable.printStackTrace();
            }
            // Called after the assignment above so that the payload captured in uploadAttr
            // includes the new referrer.
            this.attrManager.uploadAttr(StringDecoder.decode("", ""), null);
        }
    }
}
