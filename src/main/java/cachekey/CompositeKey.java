/*
 * Glide cache key that combines another key with an int version, so changing the version yields
 * distinct memory and disk cache entries for the same wrapped key. equals, hashCode and the disk
 * digest all use both parts.
 */
package cachekey;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

public final class CompositeKey implements Key {
    public final int version;
    public final Key key;

    public CompositeKey(int version, Key key) {
        this.version = version;
        this.key = key;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The wrapped key's bytes go first, then the version as 4 big-endian bytes; for example,
        // version 1 appends 00 00 00 01.
        this.key.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.version).array());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false without throwing.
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
        return Util.hashCode(this.key, this.version);
    }
}
