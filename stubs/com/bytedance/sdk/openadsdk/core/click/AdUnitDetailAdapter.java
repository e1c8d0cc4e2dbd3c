// Stand-in for the ad SDK's click handler base (com.bytedance.sdk.openadsdk.core.click.AdUnitDetailAdapter): it keeps
// the ad, its report data and its views, listens to the ad view's touches and hands a click to handleClick; the SDK's
// click rules are not rebuilt, so a click is only checked for a view and reported as is (pangle-core).
package com.bytedance.sdk.openadsdk.core.click;

import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.AdClickInfo;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.com.bytedance.overseas.sdk.click.JumpHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdUnitDetailAdapter implements AdInfoCallback, View.OnClickListener, View.OnTouchListener {
    public Context appContext;
    public final AdModel adModel;
    public final String traceKey;
    public final int channel;
    public Map<String, Object> extraParams;
    public MaterialInfo materialInfo;
    public JumpHandler jumpHandler;
    public TrackingInfo trackingInfo;
    public long downTime;
    public long upTime;
    public WeakReference<View> primaryViewRef;
    public WeakReference<View> secondaryViewRef;
    public AdClickInfo eventInfo;
    public Object interactionListener;
    public Object landingListener;
    public Object fallbackListener;
    public ClickListener listener;
    public String clickAreaType;
    private float downX;
    private float downY;

    public AdUnitDetailAdapter(Context context, AdModel model, String traceKey, int channel) {
        this.appContext = context;
        this.adModel = model;
        this.traceKey = traceKey;
        this.channel = channel;
    }

    @Override
    public void setExtraInfo(Map<String, Object> extraInfo) {
        if (extraParams == null) {
            extraParams = new HashMap<>();
        }
        extraParams.putAll(extraInfo);
    }

    @Override
    public void setDownloadListener(JumpHandler handler) {
        this.jumpHandler = handler;
    }

    public void setClickAreaType(String type) {
        this.clickAreaType = type;
    }

    public void setClickListener(ClickListener listener) {
        this.listener = listener;
    }

    /** The view the ad is shown in: its touches become clicks. */
    public void setAdView(View view) {
        primaryViewRef = new WeakReference<>(view);
        if (view != null) {
            view.setOnTouchListener(this);
            view.setOnClickListener(this);
        }
    }

    /** The ad's call-to-action view. */
    public void setClickView(View view) {
        secondaryViewRef = new WeakReference<>(view);
        if (view != null) {
            view.setOnTouchListener(this);
            view.setOnClickListener(this);
        }
    }

    public View getPrimaryView() {
        return primaryViewRef == null ? null : primaryViewRef.get();
    }

    public View getSecondaryView() {
        return secondaryViewRef == null ? null : secondaryViewRef.get();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            upTime = System.currentTimeMillis();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        handleClick(v, downX, downY, downX, downY, new SparseArray<AdSlotInfo.TouchListener>(), v == getSecondaryView());
    }

    /** True when the click is taken by the handler itself and goes no further: none is here. */
    public boolean interceptClick(View view, int source, float downX, float downY, float upX, float upY,
            SparseArray<AdSlotInfo.TouchListener> touches, boolean isClickButton) {
        return false;
    }

    public void handleClick(View view, float downX, float downY, float upX, float upY,
            SparseArray<AdSlotInfo.TouchListener> touches, boolean isClickButton) {
        if (listener != null) {
            listener.onClick(view, -1);
        }
    }

    /** A click counts once it has a view. */
    public boolean checkClick(View view, boolean isClickButton) {
        return view != null;
    }

    public JSONObject getClickExtra() {
        return null;
    }

    public void onClickTag(String tag) {}

    public AdClickInfo buildEventInfo(float downX, float downY, float upX, float upY, SparseArray<AdSlotInfo.TouchListener> touches,
            long downTime, long upTime, View view, View buttonView, JSONObject extra, int screenWidth, int screenHeight,
            float density, int matrixRendered, JSONObject matrixRenderedInfo) {
        return new AdClickInfo(downX, downY, upX, upY, downTime, upTime, clickAreaType);
    }

    public interface ClickListener {
        void onClick(View view, int interactionType);
    }

    public static class MaterialInfo {
        public String reportValue;

        public String getReportValue() {
            return reportValue;
        }
    }

    public static class TrackingInfo {
        public int matrixRendered = -1;
        public JSONObject matrixRenderedInfo;
    }
}
