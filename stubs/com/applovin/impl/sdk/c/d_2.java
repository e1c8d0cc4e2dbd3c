// Stand-in for the ad SDK's short-named store keys (AppLovin SDK, not served): the one key its copied
// signal task reads, the default adapter list kept from the SDK's last settings.
package com.applovin.impl.sdk.c;

import com.applovin.impl.sdk.config.SettingKey2;

public class d_2 {
    public static final SettingKey2<String> aTx = new SettingKey2<>("default_signal_adapters", String.class);
}
