/*
 * No-op Glide Transformation that returns the given resource unchanged, whatever size is
 * requested. A single shared INSTANCE serves every type.
 */
package image;

import androidx.annotation.NonNull;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {
    public static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

    @Override
    @NonNull
    public final Resource transform(@NonNull Context context, @NonNull Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
