/*
 * Provides named, typed keys whose names are recorded in a static set so that no name is created
 * twice. Equality and hashing depend only on the name, and UpdatedValueProvider lets callers
 * compute a new value from the current one.
 */
package com.applovin.impl.sdk.stats;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import strings.Strings;

public class TypedKey<T>
{
    /**
     * Declared above the static block so that it already exists when create runs there.
     */
    private static final Set<String> registeredKeys = new HashSet<>();
    public static final TypedKey<Long> placeholderKey;
    public static final TypedKey<Long> secondKey;
    private String name;

    @FunctionalInterface
    public interface UpdatedValueProvider<T>
    {
        T getUpdatedValue(@Nullable T currentValue);
    }

    /**
     * Throws IllegalArgumentException for a name already created; a duplicate in the static block
     * would abort class initialization.
     */
    private static <T> TypedKey<T> create(String name)
    {
        if (registeredKeys.contains(name))
        {
            throw new IllegalArgumentException(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), name));
        }

        registeredKeys.add(name);
        return new TypedKey<>(name);
    }

    static
    {
        placeholderKey = create(Strings.StringDecoder.decode("", ""));
        secondKey = create(Strings.StringDecoder.decode("paaamamcl8+n", ""));
    }

    private TypedKey(String name)
    {
        this.name = name;
    }

    /**
     * Lets a subclass refuse equality with plain TypedKeys; equals checks it from the other
     * object's side.
     */
    public boolean canEqual(Object other)
    {
        return other instanceof TypedKey;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
            return true;
        if (!(o instanceof TypedKey))
            return false;
        TypedKey<?> other = (TypedKey<?>) o;
        if (!other.canEqual(this))
            return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name))
            return false;
        return true;
    }

    public String getName()
    {
        return this.name;
    }

    @Override
    public int hashCode()
    {
        final int PRIME = 59;
        int result = 1;
        final Object $name = this.getName();
        // Gives 59 plus the name's hash, or 59 + 43 = 102 for a null name, so equal names always
        // give equal hashes.
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        return result;
    }

    @NonNull
    @Override
    public String toString()
    {
        return name;
    }

}
