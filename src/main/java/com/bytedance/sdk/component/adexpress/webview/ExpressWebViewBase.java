/*
 * Base class for an ad view that renders its content in an SSWebView. The constructor takes a web
 * view from the shared pool when it can, marking it as reused, and otherwise builds a new one.
 * load() checks its preconditions and starts loading. render() applies the reported size on the
 * main thread and reports success or a failure code through the stored LoadCallback. destroy()
 * tears the view down once: it hands the view back to the pool when the last render succeeded and
 * destroys it otherwise, and recordActivity() lets that teardown follow the host activity's
 * destruction.
 */
package com.bytedance.sdk.component.adexpress.webview;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.adexpress.AdExpressConfig;
import com.bytedance.sdk.component.adexpress.ExpressAdView;
import com.bytedance.sdk.component.adexpress.ExpressClickInfo;
import com.bytedance.sdk.component.adexpress.render.AdMaterial;
import com.bytedance.sdk.component.adexpress.render.EventListener;
import com.bytedance.sdk.component.adexpress.render.ExpressViewContract;
import com.bytedance.sdk.component.adexpress.render.LoadCallback;
import com.bytedance.sdk.component.adexpress.render.RenderInfo;
import com.bytedance.sdk.component.adexpress.render.RenderTarget;
import com.bytedance.sdk.component.adexpress.utils.DimensionUtils;
import com.bytedance.sdk.component.adexpress.cache.ResourceCache;
import com.bytedance.sdk.component.adexpress.model.CacheEntry;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusListener;
import com.bytedance.sdk.component.utils.ActivityUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.WebViewUtils;
import com.bytedance.sdk.component.widget.SSWebView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import strings.Strings;

public abstract class ExpressWebViewBase implements ExpressAdView, ExpressViewContract, RenderTarget, ThemeStatusListener {
    private String pageUrl;
    private EventListener eventListener;
    /**
     * Set when the web view came from the pool; load() then reports reuse to the tracker and loads
     * through WebViewUtils instead of pageUrl.
     */
    private boolean fromCache = false;
    private String materialId;
    /**
     * 8 is the value of View.GONE; renderInternal passes this field to onVisibilityChanged after a
     * successful render.
     */
    public int visibility = 8;
    public boolean playable;
    private AdMaterial material;
    public SSWebView webView;
    private int activityHash;
    /**
     * Written in load() and read by render(), which may run on a worker thread before posting to
     * the main thread.
     */
    private volatile LoadCallback loadCallback;
    private JSONObject jsonParams;
    public CacheEntry templateInfo;
    /**
     * Checked and set by destroy() so later calls return at once.
     */
    public AtomicBoolean destroyed = new AtomicBoolean(false);
    private boolean skipRender;
    private Context context;


    /**
     * When mutable contexts are enabled, createWebView() picks the context. Otherwise a pooled
     * view is tried first, and a new SSWebView on the global config context is built only when the
     * pool gives nothing. If that context is also null, webView stays null.
     */
    public ExpressWebViewBase(Context context, AdMaterial material, ThemeStatusBroadcastReceiver themeStatusBroadcastReceiver) {
        this.context = context;
        this.material = material;
        materialId = material.getMaterialId();
        themeStatusBroadcastReceiver.addListener(this);
        if (AdExpressConfig.useMutableContext()) {
            createWebView();
        } else {
            webView = WebViewPool.getInstance().obtain(context, materialId);
            if (webView == null) {
                Strings.decode("", "");
                Strings.decode("", "");
                if (AdExpressConfig.getContext() != null) {
                    webView = new SSWebView(AdExpressConfig.getContext());

                }
            } else {
                fromCache = true;
                Strings.decode("", "");
                Strings.decode("", "");
            }
        }
    }

    /**
     * New views wrap their context in a MutableContextWrapper, which the pool casts to when it
     * swaps base contexts in recycle and obtain. With a null constructor context the pool is
     * skipped, and webView stays null if the global context is null too.
     */
    private void createWebView() {
        if (context != null) {
            webView = WebViewPool.getInstance().obtain(context, materialId);
            if (webView == null) {
                Strings.decode("", "");
                Strings.decode("", "");
                webView = new SSWebView(new MutableContextWrapper(context));
            } else {
                fromCache = true;
                Strings.decode("", "");
                Strings.decode("", "");
            }
        } else if (AdExpressConfig.getContext() != null) {
            Strings.decode("", "");
            Strings.decode("", "");
            webView = new SSWebView(new MutableContextWrapper(AdExpressConfig.getContext()));
        }
    }

    /**
     * release() runs while the view is still attached. The view is then removed from its parent so
     * a reused copy can be added elsewhere. Finally playable, set by the last render, chooses the
     * pool's release path over plain destruction.
     */
    public void destroy() {
        if (destroyed.get()) {
            return;
        }
        destroyed.set(true);
        release();
        if (webView.getParent() != null) {
            ((ViewGroup) (webView.getParent())).removeView(webView);
        }

        if (playable) {
            WebViewPool.getInstance().release(webView);
        } else {
            WebViewPool.getInstance().destroyWebView(webView);
        }
    }

    /**
     * Any exception from resuming the WebView timers is swallowed, and a null web view is skipped.
     */
    public void resumeTimers2() {
        if (getWebView2() == null) {
            return;
        }
        try {
            getWebView2().getWebView().resumeTimers();
        } catch (Exception e) {

        }
    }

    /**
     * activityHash stays 0 when no hosting activity is found, and onActivityDestroyed reads 0 as
     * "nothing recorded".
     */
    public void recordActivity() {
        onAttached();
        Activity activity = ActivityUtils.findActivity(webView);
        if (activity != null) {
            activityHash = activity.hashCode();
        }

    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public SSWebView getWebView2() {
        return webView;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * The callback must be non-null, since every failure path calls it directly. Code 102 covers a
     * missing web view, a cache that is not ready, or an empty pageUrl. Code 103 means there is
     * neither templateInfo nor a cached value for jsonParams.
     */
    @Override
    public void load(LoadCallback callback) {
        loadCallback = callback;
        if (getWebView2() == null || getWebView2().getWebView() == null) {
            loadCallback.onFailure(102);
            return;
        }
        if (!ResourceCache.isReady()) {
            loadCallback.onFailure(102);
            return;
        }
        if (TextUtils.isEmpty(pageUrl)) {
            loadCallback.onFailure(102);
            return;
        }
        if (templateInfo == null && !ResourceCache.hasValue(jsonParams)) {
            loadCallback.onFailure(103);
            return;
        }
        material.getTracker().setReused(fromCache);
        // A reused view loads the URL from Strings.decode instead of pageUrl. If that load throws,
        // the view is destroyed and 102 is reported.
        if (fromCache) {
            try {
                String loadingTitle0 = Strings.decode("", "");
                webView.prepareLoad();
                material.getTracker().onLoadStart();
                WebViewUtils.loadUrl(webView.getWebView(), loadingTitle0);
            } catch (Exception e) {
                Logger2.logMessage(Strings.decode("", ""), Strings.decode("", ""));
                WebViewPool.getInstance().destroyWebView(webView);
                loadCallback.onFailure(102);
            }
        } else {
            // A fresh view loads pageUrl after prepareLoad and the tracker's load-start mark.
            SSWebView webView2 = getWebView2();
            webView2.prepareLoad();
            material.getTracker().onLoadStart();
            webView2.loadUrl(pageUrl);
        }
    }

    public void setSkipRender(boolean skip) {
        skipRender = skip;
    }

    /**
     * A null info, or a width or height of 0 or less, fails with 105 before any state changes.
     * Otherwise isSuccess is stored in playable, which picks renderInternal's branch and later
     * whether destroy recycles the view. A call from a non-main thread is posted to the main
     * looper.
     */
    @Override
    public void render(RenderInfo renderInfo) {
        if (renderInfo == null) {
            if (loadCallback != null) {
                loadCallback.onFailure(105);
            }
            return;
        }
        boolean playable = renderInfo.isSuccess();
        float width = (float) renderInfo.getWidth();
        float height = (float) renderInfo.getHeight();
        if (width <= 0 || height <= 0) {
            if (loadCallback != null) {
                loadCallback.onFailure(105);
            }
            return;
        }
        this.playable = playable;
        Looper mainLooper = Looper.getMainLooper();
        Looper myLooper = Looper.myLooper();
        if (myLooper == mainLooper) {
            renderInternal(renderInfo, width, height);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ExpressWebViewBase.renderAt(ExpressWebViewBase.this, renderInfo, width, height);
                }
            });
        }
    }

    /**
     * Static entry used by the posted Runnable to reach the private renderInternal.
     */
    public static void renderAt(ExpressWebViewBase instance, RenderInfo renderInfo, float width, float height) {
        instance.renderInternal(renderInfo, width, height);
    }

    /**
     * A success without skipRender resizes the view, reapplies visibility and reports onSuccess. A
     * failure destroys the web view and reports the info's error code. A success with skipRender
     * set reports that error code without resizing or destroying.
     */
    private void renderInternal(RenderInfo renderInfo, float width, float height) {
        if (playable && !skipRender) {
            setViewSize(width, height);
            onVisibilityChanged(this.visibility);
            if (loadCallback != null) {
                loadCallback.onSuccess(getWebView2(), renderInfo);
            }
        } else if (!playable) {
            WebViewPool.getInstance().destroyWebView(webView);
            notifyVisibility(renderInfo.getErrorCode());
        } else {
            notifyVisibility(renderInfo.getErrorCode());
        }
    }

    /**
     * Despite the parameter name, the value is passed on as a failure code.
     */
    private void notifyVisibility(int visible) {
        if (loadCallback != null) {
            loadCallback.onFailure(visible);
        }
    }

    /**
     * 通知 ad 被点击
     *
     * @param view      被点击 view
     */
    @Override
    public void onItemClick(View view, int eventCode, ExpressClickInfo extraInfo) {
        if (eventListener != null) {
            eventListener.onClick(view, eventCode, extraInfo);
        }
    }

    /**
     * Width and height arrive in dp and are converted to pixels with the constructor context, then
     * truncated to int. Existing layout params are cast to FrameLayout.LayoutParams and updated in
     * place. New ones are created only when the view has none.
     */
    @UiThread
    private void setViewSize(float width, float height) {
        material.getTracker().onResize();
        int widthPx = (int) DimensionUtils.dp2px(context, width);
        int heightPx = (int) DimensionUtils.dp2px(context, height);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getWebView2().getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(widthPx, heightPx);
        }
        layoutParams.width = widthPx;
        layoutParams.height = heightPx;
        getWebView2().setLayoutParams(layoutParams);
    }

    public void onAttached() {
    }

    public void onPause() {

    }

    public void onStop() {

    }

    /**
     * Only the activity stored by recordActivity triggers teardown, matched by hashCode. destroy()
     * runs before the subclass hook onDestroy().
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activityHash != 0 && activity != null && activity.hashCode() == activityHash) {
            Logger2.logMessage(Strings.decode("", ""), Strings.decode("", ""));
            destroy();
            onDestroy();
        }

    }

    public void onDestroy() {

    }

    public AdMaterial getMaterial() {
        return material;
    }


    @Override
    public View getView() {
        return getRenderView();
    }

    @Override
    public int getDisplayType() {
        return 0;
    }

    /**
     * Called on the main thread after a successful render, with the stored visibility field.
     */
    public abstract void onVisibilityChanged(int visible);


    /**
     * Subclass cleanup that destroy() runs before the web view is detached and handed to the pool.
     */
    public abstract void release();

    public SSWebView getRenderView() {
        return getWebView2();
    }

    public void setJsonParams(JSONObject jsonParams) {
        this.jsonParams = jsonParams;
    }

}
