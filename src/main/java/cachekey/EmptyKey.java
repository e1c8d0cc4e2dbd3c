package cachekey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import r.f_2;

import strings.StringDecoder;

public final class EmptyKey implements f_2 {
    public static final EmptyKey EMPTY = new EmptyKey();

    @Override
    public final void a(@NonNull MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return StringDecoder.decode("", "");
    }
}
