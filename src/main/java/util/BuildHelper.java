package util;

import java.lang.reflect.Method;

// Reads a system property (android.os.SystemProperties, which the SDK hides); "" when it can't be read.
public final class BuildHelper {

    public static String getProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
