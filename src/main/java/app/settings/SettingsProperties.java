/*
 * Holds four Kotlin no-receiver property references created at class initialisation, plus one
 * Marker object and a singleton taken from InstanceHolder. The references are built before the
 * singleton is read.
 */
package app.settings;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import strings.StringDecoder;

public final class SettingsProperties {
    public static final KProperty<Object>[] properties;

    public static final Marker cache;

    public static final SettingsProperties instance;

    static {
        KProperty[] kProperties = new KProperty[4];
        PropertyReference0Impl firstReference = new PropertyReference0Impl(SettingsProperties.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        // Only index 0 passes through Reflection.property0; indices 1 to 3 hold the reference
        // objects as constructed.
        kProperties[0] = Reflection.property0(firstReference);
        kProperties[1] = new PropertyReference0Impl(SettingsProperties.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        kProperties[2] = new PropertyReference0Impl(SettingsProperties.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        kProperties[3] = new PropertyReference0Impl(SettingsProperties.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties = kProperties;
        cache = new Marker();
        // Reading the holder's field triggers its initialisation, which constructs a
        // SettingsProperties.
        instance = InstanceHolder.instance;
    }

    public static final class Marker {
    }

    public static final class InstanceHolder {
        public static final SettingsProperties instance = new SettingsProperties();
    }
}
