/*
 * Reports whether a string preference holds a non-blank value. Each call builds a PrefValue with a
 * decoded name and an empty default, then reads it.
 */
package app.network;


import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import prefs.PrefValue;

import strings.StringDecoder;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

public final class EnabledCheck {
    /**
     * Holds one mutable property reference on EnabledCheck; isEnabled reads it as properties[0].
     */
    public static final KProperty<Object>[] properties = new KProperty[]{
            new MutablePropertyReference1Impl(
                    EnabledCheck.class,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            , 0)
    };

    public static final EnabledCheck instance = new EnabledCheck();

    public static boolean isEnabled() {
        PrefValue<String> url = new PrefValue<>(StringDecoder.decode("", ""), "");
        KProperty<Object> property = properties[0];
        // A blank stored value means disabled.
        return StringsKt.isBlank((String) url.get()) ? Boolean.FALSE : Boolean.TRUE;
    }
}
