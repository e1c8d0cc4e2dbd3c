package app.ad.support;

import app.event.manager.EventManager;

import events.EventType;

import ig.f0_2;
import ig.g0_2;
import ig.l;
import ig.q_2;
import ig.w_2;

import java.util.Arrays;

import ng.j;

import prefs.PrefValue;

import strings.StringDecoder;

public final class AttrPrefs implements AttrSource.AdHandler {
    public static final j<Object>[] delegates;
    public final AttrManager attrManager;
    public final PrefValue enabled$delegate;
    public final PrefValue channel$delegate;
    public final PrefValue extra$delegate;

    static {
        j[] properties = new j[3];
        w_2 enabledProperty = new w_2(AttrPrefs.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        g0_2 reflectionFactory = f0_2.a;
        reflectionFactory.getClass();
        properties[0] = enabledProperty;
        w_2 channelProperty = new w_2(AttrPrefs.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        reflectionFactory.getClass();
        properties[1] = channelProperty;
        q_2 extraProperty = new q_2(AttrPrefs.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        reflectionFactory.getClass();
        properties[2] = extraProperty;
        delegates = properties;
    }

    public AttrPrefs(AttrManager attrManager) {
        this.attrManager = attrManager;
        String enabledKey = String.format(StringDecoder.decode("", ""),
                Arrays.copyOf(new Object[]{StringDecoder.decode("", "")}, 1));
        l.e(enabledKey, StringDecoder.decode("", ""));
        Boolean enabledDefault = Boolean.FALSE;
        this.enabled$delegate = new PrefValue<>(enabledKey, enabledDefault);
        this.channel$delegate = new PrefValue<>(StringDecoder.decode("", ""), "");
        this.extra$delegate = new PrefValue<>(StringDecoder.decode("", ""), "");
    }

    @Override
    public String getKey() {
        PrefValue channel = this.channel$delegate;
        j<Object> property = AttrPrefs.delegates[1];
        return (String)channel.getValue();
    }

    @Override
    public boolean isReady() {
        PrefValue enabled = this.enabled$delegate;
        j<Object> property = AttrPrefs.delegates[0];
        return (Boolean)enabled.getValue();
    }

    @Override
    public void onFailure(String data) {
        PrefValue extra = this.extra$delegate;
        j<Object> property = AttrPrefs.delegates[2];
        extra.setValue(data);
    }

    @Override
    public void onReady(AdResult adResult) {
        if(adResult != null) {
            AttrManager manager = this.attrManager;
            String eventKey = StringDecoder.decode("", "");
            String data = adResult.getKey();
            AttrManager.Companion companion = AttrManager.Companion;
            manager.uploadAttr(eventKey, data);
        } else {
            EventManager.Companion.getClass();
            EventManager eventManager = EventManager.INSTANCE;
            EventManager.logEvent(eventManager, StringDecoder.decode("", ""), EventType.CUSTOM, null, 28);
            eventManager.enqueueTask();
        }
    }
}
