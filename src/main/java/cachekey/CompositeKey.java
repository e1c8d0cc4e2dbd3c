package cachekey;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import m0.m_2;

import r.f_2;

public final class CompositeKey implements f_2 {
    public final int version;
    public final f_2 key;

    public CompositeKey(int version, f_2 key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public final void a(@NonNull MessageDigest messageDigest) {
        this.key.a(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.version).array());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof CompositeKey)) {
            return false;
        }
        CompositeKey compositeKey = (CompositeKey) obj;
        if (this.version == compositeKey.version && this.key.equals(compositeKey.key)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return m_2.g(this.version, this.key);
    }
}
