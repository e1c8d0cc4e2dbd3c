/*
 * Returns the drawable set on a CompoundButton. On API 23 and above it uses the public getter;
 * below that it reads a private field by reflection. The Field lookup is done once and cached in
 * static state shared by all calls, and null is returned whenever the field cannot be found or
 * read.
 */
package com.bytedance.adsdk.ugeno.drawable;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

import strings.StringDecoder;

public class CompoundButtonUtils {

    /* 低于M的版本需要去反射这个字段 */
    private static Field buttonDrawableField;
    /**
     * Set to true even when the lookup fails, so the lookup is tried only once per process.
     */
    private static boolean reflectionInitialized;


    public static Drawable getButtonDrawable(CompoundButton button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return button.getButtonDrawable();
        }
        if (!reflectionInitialized) {
            try {
                buttonDrawableField = CompoundButton.class.getDeclaredField(StringDecoder.decode("", ""));
                buttonDrawableField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
            reflectionInitialized = true;
        }

        if (buttonDrawableField != null) {
            try {
                return (Drawable) buttonDrawableField.get(button);
            } catch (IllegalAccessException e) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                // Clearing the cached field makes every later call return null without trying to
                // read it again.
                buttonDrawableField = null;
            }
        }
        return null;
    }
}
