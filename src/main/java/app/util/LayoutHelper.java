/*
 * Static helpers for RelativeLayout parameters, reading a binder from a Parcel and building log
 * strings, plus a track-selection invalidation listener. The string helpers append to a
 * StringBuilder the caller supplies, mixing StringDecoder results with the given values, so the
 * builder keeps the text after the call returns.
 */
package app.util;

import android.os.Parcel;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.mbridge.msdk.foundation.controller.c_2;
import com.mbridge.msdk.foundation.tools.aj;
import com.tradplus.ads.common.util.LogUtil;

import strings.StringDecoder;

public final class LayoutHelper implements TrackSelector.InvalidationListener {
    @Override
    public final void onTrackSelectionsInvalidated() {
        // The listener that ExoPlayer's DownloadHelper gives its track selector does nothing.
    }

    public static int dpToPx(float dp) {
        return aj.a(c_2.l().c(), dp);
    }

    public static RelativeLayout.LayoutParams createLayoutParams(int width, int height, int verb, int subject) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // subject is an anchor view id or RelativeLayout.TRUE, depending on the verb. For example,
        // verb BELOW with a view id places the view under that view.
        layoutParams.addRule(verb, subject);
        return layoutParams;
    }

    public static IObjectWrapper readWrapper(Parcel parcel) {
        // Reads only the strong binder at the parcel's current position.
        IObjectWrapper iObjectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so callers must not touch it after this returns.
        parcel.recycle();
        return iObjectWrapper;
    }

    public static String buildLogMessage(String prefix, String prefixKey, StringBuilder builder, int first, String infix, String infixKey, int second) {
        builder.append(StringDecoder.decode(prefix, prefixKey));
        builder.append(first);
        builder.append(StringDecoder.decode(infix, infixKey));
        builder.append(second);
        return builder.toString();
    }

    public static String formatMessage(StringBuilder builder, String head, String middle, String middleKey, String tail) {
        builder.append(head);
        builder.append(StringDecoder.decode(middle, middleKey));
        builder.append(tail);
        return builder.toString();
    }

    /**
     * Returns nothing, so the built text is available only through the caller's builder.
     */
    public static void appendLongPair(String prefix, String prefixKey, StringBuilder builder, long first, String infix, String infixKey, long second) {
        builder.append(StringDecoder.decode(prefix, prefixKey));
        builder.append(first);
        builder.append(StringDecoder.decode(infix, infixKey));
        builder.append(second);
    }

    public static void logOwn(StringBuilder builder, String text) {
        builder.append(text);
        // Logs everything in the builder, not just text, so any earlier content goes out too.
        LogUtil.ownShow(builder.toString());
    }

    public static void appendPair(StringBuilder builder, String text, String suffix, String suffixKey) {
        // The builder is only extended; the caller reads the result from it.
        builder.append(text);
        builder.append(StringDecoder.decode(suffix, suffixKey));
    }
}
