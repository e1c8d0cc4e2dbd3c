/*
 * Glide cache key that wraps any non-null object. Equality and hash code delegate to that object,
 * while the disk digest uses the bytes of its toString() in Key.CHARSET.
 */
package cachekey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

import strings.StringDecoder;

public final class ObjectKey implements Key {
    public final Object value;

    public ObjectKey(@NonNull Object obj) {
        // A null argument throws here, so value is never null and equals, hashCode and toString
        // cannot fail on it.
        Preconditions.checkNotNull(obj);
        this.value = obj;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.value.equals(((ObjectKey) obj).value);
        }
        return false;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Two values whose toString() output is equal produce the same disk key even when equals()
        // says they differ, so the wrapped type's toString() must tell distinct values apart.
        messageDigest.update(this.value.toString().getBytes(Key.CHARSET));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return StringDecoder.decode("", "") + this.value + "}";
    }
}
