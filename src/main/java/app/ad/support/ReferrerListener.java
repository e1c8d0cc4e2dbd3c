package app.ad.support;

import app.event.manager.EventManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import events.EventType;

import strings.StringDecoder;

import xf.k;

import yf.b0_2;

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
        if(responseCode == 0) {
            try {
                this.attrManager.referrer = this.client.getInstallReferrer().getInstallReferrer();
                EventManager.Companion.getClass();
                EventManager eventManager = EventManager.INSTANCE;
                String eventName = StringDecoder.decode("", "");
                EventType eventType = EventType.CUSTOM;
                k[] pairs = new k[1];
                String referrerKey = StringDecoder.decode("", "");
                String referrer = this.attrManager.referrer;
                pairs[0] = new k<>(referrerKey, referrer);
                EventManager.logEvent(eventManager, eventName, eventType, b0_2.O0(pairs), 24);
            }
            catch(Throwable throwable) {
                throwable.printStackTrace();
            }
            this.attrManager.uploadAttr(StringDecoder.decode("", ""), null);
        }
    }
}
