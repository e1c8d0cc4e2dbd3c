package app.image.decode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import strings.StringDecoder;

import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link ResourceDecoder} that loads drawables from resource URIs whose authority is a package
 * and whose path is either {@code [resource_type]/[resource_name]} or {@code [resource_id]}.
 * <p>
 * This decoder handles two URI formats:
 * <ul>
 *   <li><b>Two-segment:</b> {@code [type]/[name]} — looks up the resource by type and name,
 *       with fallback to the system resources if not found in the target package</li>
 *   <li><b>One-segment:</b> {@code [id]} — a raw resource integer ID</li>
 * </ul>
 * <p>
 * Returns a {@link DrawableResource} wrapping the loaded drawable.
 *
 * @see DrawableLoader
 */
public final class ResourceUriLoader implements ResourceDecoder {
    public static String packageName;

    /** Option key for specifying a theme when loading theme-aware resources */
    public static final Option<Resources.Theme> themeKey;

    static {
        packageName = "android";
        packageName = StringDecoder.decode("", "");
        String strK = StringDecoder.decode("", "");
        themeKey = Option.memory(strK);
    }

    public final Context context;

    /**
     * Creates a new ResourceUriLoader for the given context.
     *
     * @param context any context (its application context is kept)
     */
    public ResourceUriLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean handles(@NonNull Object obj, @NonNull Options options) throws IOException {
        String scheme = ((Uri) obj).getScheme();
        return scheme != null && scheme.equals(StringDecoder.decode("", ""));
    }

    @Override
    @Nullable
    public final Resource decode(@NonNull Object obj, int width, int height, @NonNull Options options) throws IOException {
        return loadResource((Uri) obj, options);
    }

    /**
     * Loads a drawable resource from the given resource URI.
     * <p>
     * Supports both two-segment ({@code [type]/[name]}) and one-segment ({@code [id]}) URI formats.
     * For two-segment URIs, attempts to resolve the resource in the target package first,
     * then falls back to the system resources if not found.
     *
     * @param uri     the resource URI to load
     * @param options Glide decoding options
     * @return a DrawableResource wrapping the loaded drawable, or null if no drawable was loaded
     */
    @Nullable
    public final Resource loadResource(@NonNull Uri uri, @NonNull Options options) {
        int identifier;
        String authority = uri.getAuthority();
        if (TextUtils.isEmpty(authority)) {
            throw new IllegalStateException(StringDecoder.decode("", "") + uri + StringDecoder.decode("", ""));
        }
        Context resourceContext = null;
        if (authority.equals(this.context.getPackageName())) {
            resourceContext = this.context;
        } else {
            try {
                resourceContext = this.context.createPackageContext(authority, 0);
            } catch (PackageManager.NameNotFoundException e) {
                if (!authority.contains(this.context.getPackageName())) {
                    throw new IllegalArgumentException(android.support.v4.media.AppendHelper.buildWithPrefix("", "", new StringBuilder(), uri), e);
                }
                resourceContext = this.context;
            }
        }
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() == 2) {
            List<String> typeAndName = uri.getPathSegments();
            String resourcePackage = uri.getAuthority();
            String type = typeAndName.get(0);
            String name = typeAndName.get(1);
            // getIdentifier() returns 0 when nothing is found.
            identifier = resourceContext.getResources().getIdentifier(name, type, resourcePackage);
            if (identifier == 0) {
                // Fall back to the system resources.
                identifier = Resources.getSystem().getIdentifier(name, type, packageName);
            }
            if (identifier == 0) {
                throw new IllegalArgumentException(android.support.v4.media.AppendHelper.buildWithPrefix("", "", new StringBuilder(), uri));
            }
        } else if (pathSegments.size() == 1) {
            List<String> idSegments = uri.getPathSegments();
            try {
                identifier = Integer.parseInt(idSegments.get(0));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(android.support.v4.media.AppendHelper.buildWithPrefix("", "", new StringBuilder(), uri), e);
            }
        } else {
            throw new IllegalArgumentException(android.support.v4.media.AppendHelper.buildWithPrefix("", "", new StringBuilder(), uri));
        }
        Preconditions.checkNotNull(authority);
        Resources.Theme theme = authority.equals(this.context.getPackageName()) ?
                options.get(themeKey) : null;

        Drawable drawable = theme == null ? DrawableDecoderCompat.getDrawable(this.context, resourceContext, identifier) : DrawableDecoderCompat.getDrawable(this.context, identifier, theme);
        if (drawable != null) {
            return new DrawableResource(drawable);
        }
        return null;
    }
}
