/*
 * Builds per-ad-unit preference handles: one long timeout and four integer values. Each is keyed
 * by a format string filled with the request's unit id, so different units never share stored
 * values. The fallback Insets are taken from SettingsStore.defaults once, at construction, so
 * SettingsStore.load must run before this for a unit's entry to be found, and later loads do not
 * change an existing instance. The static block fills a five-slot array of Kotlin property
 * references.
 */
package app.settings;

import app.geometry.Insets;
import app.prefs.LongPref;
import app.prefs.PrefValue;

import ads.model.AdRequest;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;

import kotlin.reflect.KProperty;

import strings.StringDecoder;

/**
 * Per-unit settings backed by {@link LongPref} / {@link PrefValue}.
 * <p>
 * Each preference key is formatted with the request's unit ID.
 * {@link CacheSettings#defaultConfig} is the unit's entry in {@link SettingsStore#defaults},
 * or all zeros when the unit has no entry.
 */
public final class CacheSettings {
    /**
     * Five property references filled in index order 0 to 4 while the class initialises, one for
     * each pref field.
     */
    public static final KProperty<Object>[] properties;

    /**
     * Long-valued preference whose initial value is 0L.
     */
    public final LongPref timeout;

    /**
     * This and the three fields below are PrefValue handles whose initial value is the boxed 0.
     */
    public final PrefValue countLimit;

    public final PrefValue sizeLimit;

    public final PrefValue ageLimit;

    public final PrefValue priority;

    /** Fallback from the settings store. Always non-null. */
    public final Insets defaultConfig;

    static {
        KProperty[] kProperties = new KProperty[5];
        PropertyReference1Impl timeoutReference = new PropertyReference1Impl(CacheSettings.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        kProperties[0] = Reflection.property1(timeoutReference);
        PropertyReference1Impl countReference = new PropertyReference1Impl(CacheSettings.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        kProperties[1] = Reflection.property1(countReference);
        PropertyReference1Impl sizeReference = new PropertyReference1Impl(CacheSettings.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        kProperties[2] = Reflection.property1(sizeReference);
        PropertyReference1Impl ageReference = new PropertyReference1Impl(CacheSettings.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        kProperties[3] = Reflection.property1(ageReference);
        PropertyReference1Impl priorityReference = new PropertyReference1Impl(CacheSettings.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        kProperties[4] = Reflection.property1(priorityReference);
        properties = kProperties;
    }

    public CacheSettings(AdRequest adRequest) {
        String timeoutFormat = StringDecoder.decode("", "");
        Object[] timeoutArgs = new Object[1];
        String unitId = adRequest.id;
        // A single boxed zero serves as the initial value for all four PrefValue fields.
        Integer zero = 0;
        timeoutArgs[0] = unitId;
        // The unit id is the only format argument, which makes the key specific to that unit.
        String timeoutKey = String.format(timeoutFormat, Arrays.copyOf(timeoutArgs, 1));
        // Throws if the formatted key is null, before it reaches the pref constructor.
        Intrinsics.checkNotNullExpressionValue(timeoutKey, StringDecoder.decode("", ""));
        Long initialTimeout = 0L;
        this.timeout = new LongPref<>(timeoutKey, initialTimeout);
        // Reads PrefValue's shared store, which initializes the class before use.
        Object store = PrefValue.prefs;
        String countKey = String.format(StringDecoder.decode("", ""),
                Arrays.copyOf(new Object[]{adRequest.id}, 1));
        Intrinsics.checkNotNullExpressionValue(countKey, StringDecoder.decode("", ""));
        this.countLimit = new PrefValue<>(countKey, zero);
        String sizeKey = String.format(StringDecoder.decode("", ""),
                Arrays.copyOf(new Object[]{adRequest.id}, 1));
        Intrinsics.checkNotNullExpressionValue(sizeKey, StringDecoder.decode("", ""));
        this.sizeLimit = new PrefValue<>(sizeKey, zero);
        String ageKey = String.format(StringDecoder.decode("", ""),
                Arrays.copyOf(new Object[]{adRequest.id}, 1));
        Intrinsics.checkNotNullExpressionValue(ageKey, StringDecoder.decode("", ""));
        this.ageLimit = new PrefValue<>(ageKey, zero);
        String priorityKey = String.format(StringDecoder.decode("", ""),
                Arrays.copyOf(new Object[]{adRequest.id}, 1));
        Intrinsics.checkNotNullExpressionValue(priorityKey, StringDecoder.decode("", ""));
        this.priority = new PrefValue<>(priorityKey, zero);
        SettingsStore settingsStore = SettingsStore.defaults;
        String unit = adRequest.id;
        // Looks up the unit id in the shared store's raw map and casts the value to Insets.
        Insets found = (Insets) settingsStore.entries.get(unit);
        // A unit with no entry gets new all-zero Insets, so defaultConfig is never null.
        this.defaultConfig = found == null ? new Insets(0, 0, 0, 0) : found;
    }
}
