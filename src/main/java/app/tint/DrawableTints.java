/*
 * Helpers for drawable tinting: wrapTint wraps and mutates the drawable when a tint is given,
 * setting the tint mode if one is supplied, and applyTint sets or clears a single tint color,
 * using a color filter on API 21 and DrawableCompat on other levels.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class DrawableTints {

    @Nullable
    public static Drawable wrapTint(
            @Nullable final Drawable drawable,
            @Nullable final ColorStateList tint,
            @Nullable final PorterDuff.Mode mode) {
        // True below API 23; there an untinted drawable is still mutated before it is returned.
        final boolean original = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (drawable == null) {
            return null;
        } else if (tint != null) {
            final Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
            if (mode != null) {
                DrawableCompat.setTintMode(wrappedDrawable, mode);
            }
            return wrappedDrawable;
        }
        if (original) {
            drawable.mutate();
        }
        return drawable;
    }

    public static void applyTint(final @NonNull Drawable drawable,
                                 final @ColorInt int insetColor) {
        // A color of 0 means no tint, so the filter or tint list is cleared instead of tinting
        // fully transparent.
        final boolean active = insetColor != 0;
        // API 21 alone takes the color-filter path; for example, 0xFFFF0000 there becomes a SRC_IN
        // red filter.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (active) {
                drawable.setColorFilter(insetColor, PorterDuff.Mode.SRC_IN);
            } else {
                drawable.setColorFilter(null);
            }
            return;
        }
        if (active) {
            DrawableCompat.setTint(drawable, insetColor);
        } else {
            DrawableCompat.setTintList(drawable, null);
        }
    }
}
