package cachekey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import m0.l;

import r.f_2;

import strings.StringDecoder;

public final class ObjectKey implements f_2 {
    public final Object value;

    public ObjectKey(@NonNull Object obj) {
        l.b(obj);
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
    public final void a(@NonNull MessageDigest messageDigest) {
        messageDigest.update(this.value.toString().getBytes(f_2.a_5));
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
