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
import com.download.center.goodtool.view.CutRound;

import bitmap.CropTransform;
import bitmap.RoundCornerTransform;
import coroutines.CoroutineDebug;
import json.JsonConverter;
import json.JsonNode;
import jsonreader.TreeReader;
import request.BaseOptions;
import target.LoadTarget;
import transform.MultiTransform;
import transform.Transform;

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

    public static String formatDuration(long millis) {
        StringBuilder builder = new StringBuilder();
        long totalSeconds = millis / 1000L;
        long seconds = totalSeconds % 60L;
        long totalMinutes = totalSeconds / 60L;
        long minutes = totalMinutes >= 60L ? totalMinutes % 60L : totalMinutes;
        long hours = totalMinutes / 60L;
        Locale locale = Locale.ENGLISH;
        builder.append(String.format(locale, StringDecoder.decode("", ""), Long.valueOf(minutes)));
        builder.append(StringDecoder.decode("", ""));
        builder.append(String.format(locale, StringDecoder.decode("", ""), Long.valueOf(seconds)));
        if (hours > 0L) {
            builder.insert(0, StringDecoder.decode("", ""))
                    .insert(0, String.format(locale, StringDecoder.decode("", ""), Long.valueOf(hours)));
        }
        return builder.toString();
    }

    public static String generateKey(String str) {
        String result;
        String seed = System.currentTimeMillis() + new Random().nextInt(2000) + str;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode("", ""));
            messageDigest.update(seed.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte value : digest) {
                sb.append(String.format(StringDecoder.decode("", ""), Byte.valueOf(value)));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            result = seed;
        }
        return result;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode("", ""));
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }

    public static void loadTransformed(Application application, String url, int radius, LoadTarget target) {
        BaseOptions options = ((RequestBuilder) Glide.e(application).i().D(url).k(2131231202)).F();
        Transform[] transforms = {new CropTransform(), new RoundCornerTransform(radius)};
        RequestBuilder builder = (RequestBuilder) options.u(new MultiTransform<>(transforms), true);
        builder.C(target, builder);
    }

    public static void loadFileImage(CutRound imageView, File file) {
        RequestManager manager = Glide.f(imageView);
        ((RequestBuilder) ((RequestBuilder) new RequestBuilder<>(manager.n, manager, Drawable.class,
                manager.t_4).D(file).g()).k(2131099807)).F().B(imageView);
    }

    public static void loadUrlImage(CutRound imageView, String url) {
        RequestManager manager = Glide.f(imageView);
        ((RequestBuilder) ((RequestBuilder) new RequestBuilder<>(manager.n, manager, Drawable.class,
                manager.t_4).D(url).g()).k(2131099807)).F().B(imageView);
    }

    public static ArrayList parseList(@Nullable JsonNode node, Class type) {
        try {
            ArrayList list = new ArrayList<>();
            JsonConverter converter = new JsonConverter();
            for (JsonNode element : node.elements()) {
                Object value = element == null ? null : converter.fromReader(new TreeReader(element), type);
                list.add(CoroutineDebug.boxed(type).cast(value));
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
        return TypedValue.applyDimension(1, dp, context.getApplicationContext().getResources().getDisplayMetrics());
    }

    // Loads the image at url, size pixels square, into the target
    public static void loadImage(Context context, String url, int size, image.ImageTarget<android.graphics.Bitmap> target) {
        Glide.with(context).asBitmap().load(url).override(size).into(target);
    }
}
