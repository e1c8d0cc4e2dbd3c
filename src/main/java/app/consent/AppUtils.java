/*
 * Static helpers used across the app: turning milliseconds into clock-style text, deriving a hex
 * key from a hashed seed, hiding the soft keyboard, loading images through Glide into views or
 * targets, mapping a JSON array to a typed list with Gson, and converting dp to pixels. Each
 * method stands alone and keeps no state between calls. Format patterns, the digest algorithm and
 * the service name are read from StringDecoder.decode at call time.
 */
package app.consent;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.Target;
import com.download.center.goodtool.view.CutRound;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;


import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import strings.StringDecoder;

public final class AppUtils {

    public static final int STABLE;

    static {
        STABLE = 0;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Splits the input by truncating division. For example, 3,723,000 ms gives totalSeconds 3723,
     * seconds 3, totalMinutes 62, minutes 2 and hours 1. Any remainder under a second is dropped,
     * and a negative input yields negative parts because Java's % keeps the sign.
     */
    public static String formatDuration(long millis) {
        StringBuilder builder = new StringBuilder();
        long totalSeconds = millis / 1000L;
        long seconds = totalSeconds % 60L;
        long totalMinutes = totalSeconds / 60L;
        // When totalMinutes is below 60, both branches give the same value, so for non-negative
        // input minutes always stays in 0..59.
        long minutes = totalMinutes >= 60L ? totalMinutes % 60L : totalMinutes;
        long hours = totalMinutes / 60L;
        Locale locale = Locale.ENGLISH;
        builder.append(String.format(locale, StringDecoder.decode("", ""), Long.valueOf(minutes)));
        builder.append(StringDecoder.decode("", ""));
        builder.append(String.format(locale, StringDecoder.decode("", ""), Long.valueOf(seconds)));
        if (hours > 0L) {
            // Each insert(0, ...) goes in front of the text already there, so the separator goes
            // in first and the hours text ends up before it. The hours part appears only when
            // hours > 0.
            builder.insert(0, StringDecoder.decode("", ""))
                    .insert(0, String.format(locale, StringDecoder.decode("", ""), Long.valueOf(hours)));
        }
        return builder.toString();
    }

    public static String generateKey(String str) {
        String result;
        // The long and the int are added as numbers before str is appended. For example, 1000 ms
        // plus a random 5 gives "1005" followed by str. The same str therefore gives a different
        // key on each call.
        String seed = System.currentTimeMillis() + new Random().nextInt(2000) + str;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode("", ""));
            // getBytes() uses the platform default charset, so a non-ASCII str can hash
            // differently on devices with different defaults.
            messageDigest.update(seed.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte value : digest) {
                sb.append(String.format(StringDecoder.decode("", ""), Byte.valueOf(value)));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // If the algorithm is unavailable, the raw seed is returned unhashed, so callers can
            // get a non-hex key.
            result = seed;
        }
        return result;
    }

    public static void hideKeyboard(Context context, View view) {
        // The manager is taken from the application context. When it is null, the method does
        // nothing.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode("", ""));
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void loadTransformed(Application application, String url, int radius, Target<Drawable> target) {
        // Glide applies transformations in the order given, so the image is cropped to the target
        // first and then has its corners rounded by radius pixels.
        Glide.with(application).load(url).placeholder(2131231202).transform(new CenterCrop(), new RoundedCorners(radius)).into(target);
    }

    public static void loadFile(CutRound imageView, File file) {
        // Glide.with(view) ties the request to that view's lifecycle. Starting a new load into the
        // same view replaces any earlier request for it.
        Glide.with(imageView).load(file).centerCrop().placeholder(2131099807).into(imageView);
    }

    public static void loadUrl(CutRound imageView, String url) {
        Glide.with(imageView).load(url).centerCrop().placeholder(2131099807).into(imageView);
    }

    /**
     * Each element is read by Gson through a JsonTreeReader and cast with Primitives.wrap, so a
     * primitive class such as int.class casts to Integer. Any exception returns null instead of an
     * empty or partial list. That includes a null node, a node that is not an array, or an element
     * that fails to convert.
     */
    public static ArrayList parseList(@Nullable JsonElement node, Class type) {
        try {
            ArrayList list = new ArrayList<>();
            Gson converter = new Gson();
            for (JsonElement element : node.getAsJsonArray()) {
                Object value = element == null ? null : converter.fromJson(new JsonTreeReader(element), type);
                list.add(Primitives.wrap(type).cast(value));
            }
            return list;
        } catch (Exception e) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            e.toString();
            e.printStackTrace();
            return null;
        }
    }

    public static float dpToPx(Context context, float dp) {
        // Uses the display density of the app's resources and does not round. For example, 16 dp
        // at density 2.0 gives 32.0f.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getApplicationContext().getResources().getDisplayMetrics());
    }

    // Loads the image at url, size pixels square, into the target
    public static void loadImage(Context context, String url, int size, image.ImageTarget<android.graphics.Bitmap> target) {
        // asBitmap makes Glide decode to a Bitmap to match the target's type, and override fixes
        // the decoded size instead of taking it from the target.
        Glide.with(context).asBitmap().load(url).override(size).into(target);
    }
}
