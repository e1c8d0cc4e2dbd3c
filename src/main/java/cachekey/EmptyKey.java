/*
 * Glide Key singleton that adds no bytes to the disk digest, leaving any digest it joins
 * unchanged. toString returns a decoded label.
 */
package cachekey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

import strings.StringDecoder;

public final class EmptyKey implements Key {
    /**
     * Shared instance; the class has no state, so one instance serves every caller.
     */
    public static final EmptyKey EMPTY = new EmptyKey();

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return StringDecoder.decode("", "");
    }
}
