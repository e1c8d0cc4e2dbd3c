package image;

import androidx.annotation.NonNull;

import com.bumptech.glide.g_2;

import java.security.MessageDigest;

import imageload.Transformation;

import resource.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {
    public static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

    @Override
    @NonNull
    public final Resource transform(@NonNull g_2 context, @NonNull Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
