/*
 * Creates a GlideModule from a class name by reflection. The class is loaded, its no-argument
 * constructor is called, and the result must implement GlideModule. An unknown class ends in
 * IllegalArgumentException. Reflective failures end in RuntimeException through
 * throwInstantiationError. An object that is not a GlideModule ends in a RuntimeException that
 * names the object.
 */
package app.module;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import strings.Strings;

@Deprecated
public final class ModuleLoader {
  public static String parserTag;
  public static String moduleTag;

  static {
    parserTag = "ManifestParser";
    moduleTag = "GlideModule";
    parserTag = Strings.decode("", "");
    moduleTag = Strings.decode("", "");
  }

  public static GlideModule instantiateModule(String className) {
    Class<?> clazz;
    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException(Strings.decode("", ""), e);
    }

    Object module;
    try {
      // getDeclaredConstructor also finds non-public constructors, but newInstance on an
      // inaccessible one throws IllegalAccessException, which is handled below.
      Constructor<?> constructor = clazz.getDeclaredConstructor();
      module = constructor.newInstance();
    } catch (InstantiationException e) {
      throwInstantiationError(clazz, e);
      // Not hit.
      return null;
    } catch (IllegalAccessException e) {
      throwInstantiationError(clazz, e);
      // Not hit.
      return null;
    } catch (NoSuchMethodException e) {
      throwInstantiationError(clazz, e);
      // Not hit.
      return null;
    } catch (InvocationTargetException e) {
      throwInstantiationError(clazz, e);
      // Not hit.
      return null;
    }

    if (!(module instanceof GlideModule)) {
      throw new RuntimeException(Strings.decode("", "") + module);
    }

    return (GlideModule) module;
  }

  public static void throwInstantiationError(Class<?> clazz, ReflectiveOperationException e) {
    throw new RuntimeException(Strings.decode("", "") + clazz, e);
  }
}
