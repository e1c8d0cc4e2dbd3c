/*
 * Links an ad handler callback interface to three stored preferences and to AttrManager. getKey
 * and isReady read a stored string and a stored boolean, and onFailure stores the data it
 * receives. onReady either forwards the result's first string to AttrManager.uploadAttr or, when
 * there is no result, logs an event and asks the event manager to enqueue its work. The
 * preferences are created once in the constructor, and each call reads or writes them at that
 * moment.
 */
package app.ad.support;

import app.event.manager.EventManager;

import tracking.EventType;


import java.util.Arrays;


import prefs.PrefValue;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class AttrPrefs implements AdStrings.AdHandler {
    public static final KProperty<Object>[] delegates;
    public final AttrManager attrManager;
    public final PrefValue enabled$delegate;
    public final PrefValue channel$delegate;
    public final PrefValue extra$delegate;

    static {
        KProperty[] properties = new KProperty[3];
        MutablePropertyReference1Impl enabledProperty = new MutablePropertyReference1Impl(AttrPrefs.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[0] = enabledProperty;
        MutablePropertyReference1Impl channelProperty = new MutablePropertyReference1Impl(AttrPrefs.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[1] = channelProperty;
        MutablePropertyReference1Impl extraProperty = new MutablePropertyReference1Impl(AttrPrefs.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[2] = extraProperty;
        delegates = properties;
    }

    public AttrPrefs(AttrManager attrManager) {
        this.attrManager = attrManager;
        String enabledKey = String.format(StringDecoder.decode("", ""),
                Arrays.copyOf(new Object[]{StringDecoder.decode("", "")}, 1));
        Intrinsics.checkNotNullExpressionValue(enabledKey, StringDecoder.decode("", ""));
        Boolean enabledDefault = Boolean.FALSE;
        // Defaults to false, so isReady reports false until true has been stored under this key.
        this.enabled$delegate = new PrefValue<>(enabledKey, enabledDefault);
        // Both strings default to empty, so getKey returns "" until a channel has been stored.
        this.channel$delegate = new PrefValue<>(StringDecoder.decode("", ""), "");
        this.extra$delegate = new PrefValue<>(StringDecoder.decode("", ""), "");
    }

    @Override
    public String getKey() {
        PrefValue channel = this.channel$delegate;
        KProperty<Object> property = AttrPrefs.delegates[1];
        return (String)channel.get();
    }

    @Override
    public boolean isReady() {
        PrefValue enabled = this.enabled$delegate;
        KProperty<Object> property = AttrPrefs.delegates[0];
        return (Boolean)enabled.get();
    }

    @Override
    public void onFailure(String data) {
        PrefValue extra = this.extra$delegate;
        KProperty<Object> property = AttrPrefs.delegates[2];
        // Each failure overwrites the previously stored value rather than adding to it.
        extra.set(data);
    }

    @Override
    public void onReady(StringPair adResult) {
        if(adResult != null) {
            AttrManager manager = this.attrManager;
            String eventKey = StringDecoder.decode("", "");
            // If first is null or blank and this key is the one that requires data, the upload
            // task sends nothing.
            String data = adResult.first;
            AttrManager.Companion companion = AttrManager.Companion;
            manager.uploadAttr(eventKey, data);
        } else {
            // With no result, no upload starts; an event is logged and the queue is asked to run.
            EventManager.Companion.getClass();
            EventManager eventManager = EventManager.instance;
            EventManager.logEvent$default(eventManager, StringDecoder.decode("", ""), EventType.CUSTOM, null, 28);
            eventManager.enqueueTask();
        }
    }
}
