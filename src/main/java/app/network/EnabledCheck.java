package app.network;

import ig.u_2;

import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import prefs.PrefValue;

import strings.StringDecoder;

public final class EnabledCheck {
    public static final KProperty<Object>[] properties = new KProperty[]{
            new u_2(
                    EnabledCheck.class,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
            )
    };

    public static final EnabledCheck instance = new EnabledCheck();

    public static boolean isEnabled() {
        PrefValue<String> url = new PrefValue<>(StringDecoder.decode("", ""), "");
        KProperty<Object> property = properties[0];
        // A blank stored value means disabled.
        return StringsKt.isBlank(url.get()) ? Boolean.FALSE : Boolean.TRUE;
    }
}
