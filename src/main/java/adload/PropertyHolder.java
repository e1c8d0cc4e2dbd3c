package adload;

import jvm.PropertyRef;
import jvm.ReflectionFactory;
import reflect.KProperty;
import strings.StringDecoder;

public final class PropertyHolder {
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final EmptyMarker EmptyMarker;
    public static final PropertyHolder INSTANCE;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyRef propertyRef = new PropertyRef(PropertyHolder.class, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
        ReflectionFactory.INSTANCE.getClass();
        properties[0] = propertyRef;
        $$delegatedProperties = properties;
        EmptyMarker = new EmptyMarker();
        INSTANCE = InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final PropertyHolder INSTANCE = new PropertyHolder();
    }

    public static final class EmptyMarker {
    }
}
