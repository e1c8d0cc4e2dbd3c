/*
 * Calls a static method found by class name and method name, inferring parameter types from the
 * runtime classes of the arguments. findMethod searches declared methods up the superclass chain
 * and matches by name and paramsMatch. paramsMatch accepts assignable types and wrapper/primitive
 * pairs, using wrapperToPrimitive. A TypedArg sets an argument's declared type explicitly, which
 * is needed for null values or parameters of a different type.
 */
package com.ralnevan.insight.loader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

public class ReflectUtil {



    /**
     * Maps every wrapper and primitive to its primitive, so two types match when they map to the
     * same one. For example, an Integer argument matches an int parameter.
     */
    private static final Map<Class<?>, Class<?>> wrapperToPrimitive = new HashMap<Class<?>, Class<?>>();



    static {
        wrapperToPrimitive.put(Boolean.class, boolean.class);
        wrapperToPrimitive.put(Byte.class, byte.class);
        wrapperToPrimitive.put(Character.class, char.class);
        wrapperToPrimitive.put(Short.class, short.class);
        wrapperToPrimitive.put(Integer.class, int.class);
        wrapperToPrimitive.put(Float.class, float.class);
        wrapperToPrimitive.put(Long.class, long.class);
        wrapperToPrimitive.put(Double.class, double.class);
        wrapperToPrimitive.put(boolean.class, boolean.class);
        wrapperToPrimitive.put(byte.class, byte.class);
        wrapperToPrimitive.put(char.class, char.class);
        wrapperToPrimitive.put(short.class, short.class);
        wrapperToPrimitive.put(int.class, int.class);
        wrapperToPrimitive.put(float.class, float.class);
        wrapperToPrimitive.put(long.class, long.class);
        wrapperToPrimitive.put(double.class, double.class);
    }



    /**
     * Any Exception is logged and swallowed, and null is returned. A null result can therefore
     * mean failure or a method that returned null.
     */
    public static <T> T invokeStatic(final String className, final String methodName, final Object... args) {
        try {
            return invokeStaticMethod(
                    Class.forName(className),
                    methodName,
                    args
            );
        } catch (Exception e) {
            android.support.v4.media.AppendHelper.logDebug("", "",
                    "", "", "",
                    "");
        }
        return null;
    }

    public static <T> T invokeStaticMethod(final Class<?> clazz, final String methodName, final Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        final Method method = findMethod(clazz, methodName, toTypes(args));
        // The result is an unchecked cast to T, so a type mismatch shows up where the caller uses
        // the result. Passing null as the receiver makes an instance method fail with
        // NullPointerException.
        return (T) method.invoke(null, toValues(args));
    }

    /**
     * Searches declared methods, private ones included, then recurses into superclasses and throws
     * once the top is passed. Interfaces are not searched. setAccessible lets private methods be
     * invoked.
     */
    private static Method findMethod(final Class<?> clazz, final String name, final Class<?>... paramTypes) throws NoSuchMethodException {
        final Method method = matchMethod(clazz.getDeclaredMethods(), name, paramTypes);
        if (method == null) {
            if (clazz.getSuperclass() == null) {
                throw new NoSuchMethodException();
            }
            return findMethod(clazz.getSuperclass(), name, paramTypes);
        } else {
            method.setAccessible(true);
            return method;
        }
    }

    /**
     * Returns the first match in getDeclaredMethods order, which Java does not specify, so
     * ambiguous overloads may resolve to any of them.
     */
    private static Method matchMethod(Method[] methods, String methodName, Class<?>[] argTypes) {
        if (methodName == null) {
            throw new NullPointerException(
                    StringDecoder.decode("", "")
            );
        }

        for (Method method : methods) {
            if (method.getName().equals(methodName) && paramsMatch(method.getParameterTypes(), argTypes)) {
                return method;
            }
        }
        return null;
    }

    private static boolean paramsMatch(Class<?>[] parameterTypes, Class<?>[] argTypes) {
        if (parameterTypes == null) {
            // Arrays that are null and arrays of length zero both mean no parameters, which covers
            // toTypes returning null for an empty argument list.
            return argTypes == null || argTypes.length == 0;
        }

        if (argTypes == null) {
            return parameterTypes.length == 0;
        }

        if (parameterTypes.length != argTypes.length) {
            return false;
        }

        // With an int parameter and an Integer argument, isAssignableFrom fails but both map to
        // int, so they match. A long parameter with an Integer argument maps to long and int, so
        // there is no widening. A plain null argument yields a null type, which isAssignableFrom
        // rejects with NullPointerException, so null values need a TypedArg.
        for (int i = 0; i < parameterTypes.length; i++) {
            if (!parameterTypes[i].isAssignableFrom(argTypes[i])
                    && !(wrapperToPrimitive.containsKey(parameterTypes[i])
                    && wrapperToPrimitive.get(parameterTypes[i]).equals(wrapperToPrimitive.get(argTypes[i])))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null for no arguments. Each TypedArg contributes its declared type, and other
     * arguments contribute their runtime class.
     */
    private static Class<?>[] toTypes(Object... args) {
        Class<?>[] result = null;
        if (args != null && args.length > 0) {
            result = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                Object oo = args[i];
                if (oo != null && oo instanceof TypedArg) {
                    result[i] = ((TypedArg) oo).type;
                } else {
                    result[i] = oo == null ? null : oo.getClass();
                }
            }
        }
        return result;
    }

    /**
     * Unwraps each TypedArg to its value, so the invoked method never sees the wrapper. It returns
     * null for no arguments, which Method.invoke accepts for zero-parameter methods.
     */
    private static Object[] toValues(Object... args) {
        Object[] result = null;
        if (args != null && args.length > 0) {
            result = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                Object oo = args[i];
                if (oo != null && oo instanceof TypedArg) {
                    result[i] = ((TypedArg) oo).value;
                } else {
                    result[i] = oo;
                }
            }
        }
        return result;
    }



    /**
     * Pairs a value with the parameter type to match against. Callers set the public fields
     * directly.
     */
    public static class TypedArg<T> {
        public Class<? extends T> type;
        public T value;
    }
}
