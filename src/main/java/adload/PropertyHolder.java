/*
 * Singleton that holds Kotlin property metadata. The static initializer builds a one-element array
 * of property references, creates an EmptyMarker instance and takes INSTANCE from a nested holder
 * class.
 */
package adload;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import strings.StringDecoder;

public final class PropertyHolder {
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final EmptyMarker EmptyMarker;
    public static final PropertyHolder INSTANCE;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl propertyRef = new PropertyReference1Impl(PropertyHolder.class, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
        properties[0] = propertyRef;
        $$delegatedProperties = properties;
        EmptyMarker = new EmptyMarker();
        // InstanceHolder constructs PropertyHolder while PropertyHolder's own static
        // initialization is still running; this works because the constructor reads no static
        // state.
        INSTANCE = InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final PropertyHolder INSTANCE = new PropertyHolder();
    }

    public static final class EmptyMarker {
    }
}
