/*
 * Wraps another result listener and forwards each outcome to it first. It then reports an ad event
 * with the elapsed load time, the ad model and the tag. The clock starts when the listener is
 * constructed, so the cost covers the time from wrapping to callback. Success reports add the size
 * in kilobytes and a cache flag, failure reports add the error code and message, and nothing is
 * reported when the ad id is empty.
 */
package com.bytedance.sdk.openadsdk.image;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.component.image.LoadResult;
import com.bytedance.sdk.component.image.ResultListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.b.timing.EventCallback;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadTimingListener<T> implements ResultListener<T> {
    private final ResultListener<T> delegate;
    private final AdModel model;
    private final String tag;
    /**
     * Monotonic start stamp taken at construction; elapsedRealtime does not move with wall-clock
     * changes, unlike the currentTimeMillis stamp sent with the event.
     */
    private final long startTime = SystemClock.elapsedRealtime();

    public LoadTimingListener(AdModel model, String tag, ResultListener<T> delegate) {
        this.delegate = delegate;
        this.model = model;
        this.tag = tag;
    }

    @Override
    public void onSuccess(LoadResult<T> result) {
        if (this.delegate != null) {
            this.delegate.onSuccess(result);
        }

        // Measured after the delegate returns, so the time spent applying the result counts toward
        // the cost.
        final long cost = SystemClock.elapsedRealtime() - this.startTime;
        String adId = AdUtils.getAdId(this.model);
        if (!TextUtils.isEmpty(adId)) {
            // Integer division: 1536 bytes reports 1, and anything under 1024 bytes reports 0.
            final int sz = result.getSize() / 1024;
            final boolean fromCache = result.isFromCache();
            // The callback only fills the extra JSON. The fields are serialised into one string
            // under a single key, and the cost is also repeated under its own key.
            AdEventReporter.reportTracked(System.currentTimeMillis(), this.model, adId, StringDecoder.decode("", ""), null, null, new EventCallback() {
                @Override
                public void appendFields(JSONObject ext) throws JSONException {
                    JSONObject group = new JSONObject();
                    group.put(StringDecoder.decode("", ""), cost);
                    group.put(StringDecoder.decode("", ""), LoadTimingListener.this.tag);
                    group.put(StringDecoder.decode("", ""), sz);
                    group.put(StringDecoder.decode("", ""), fromCache ? 1 : 0);
                    ext.put(StringDecoder.decode("", ""), group.toString());
                    ext.put(StringDecoder.decode("", ""), cost);
                }
            });
        }

    }

    @Override
    public void onFailure(final int code, final String message, @Nullable Throwable error) {
        if (this.delegate != null) {
            this.delegate.onFailure(code, message, error);
        }

        // With a null model nothing is reported, but the delegate has already been told.
        if (this.model != null) {
            String adId = AdUtils.getAdId(this.model);
            if (!TextUtils.isEmpty(adId)) {
                final long cost = SystemClock.elapsedRealtime() - this.startTime;
                AdEventReporter.reportTracked(System.currentTimeMillis(), this.model, adId, StringDecoder.decode("", ""), null, null, new EventCallback() {
                    @Override
                    public void appendFields(JSONObject ext) throws JSONException {
                        JSONObject group = new JSONObject();
                        group.put(StringDecoder.decode("", ""), code);
                        // A null message drops this key, because org.json removes a key that is
                        // put with null.
                        group.put(StringDecoder.decode("", ""), message);
                        group.put(StringDecoder.decode("", ""), cost);
                        group.put(StringDecoder.decode("", ""), LoadTimingListener.this.tag);
                        ext.put(StringDecoder.decode("", ""), group.toString());
                        ext.put(StringDecoder.decode("", ""), cost);
                    }
                });
            }

        }
    }

    /**
     * Static accessor for the private tag that takes the listener as an argument; a null listener
     * throws.
     */
    public static String getTag(LoadTimingListener listener){
        return listener.tag;
    }
}
