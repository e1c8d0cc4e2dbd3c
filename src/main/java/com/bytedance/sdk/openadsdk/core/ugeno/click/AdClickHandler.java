/*
 * Renders an ad's ugeno template into a view and acts on clicks inside it. load fetches the
 * template through AdCacheManager, using the template info from the ad model, and then renders it
 * with UgenoComponentLoader, reporting each stage to the RenderListener. The loader sends raw
 * touch events to onClick, which records where and when a touch went down and up and flags drags.
 * It sends catch nodes to onAction, which opens a web page or runs the ad's click behaviour. A
 * click report then reads the touch fields that onClick stored, so it describes the most recent
 * gesture.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.click;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.adsdk.ugeno.animation.ClickListener;
import com.bytedance.adsdk.ugeno.animation.TreeNode;
import com.bytedance.adsdk.ugeno.component.ComponentView;
import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.core.AdLandingLauncher;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.cache.AdCacheManager;
import com.bytedance.sdk.openadsdk.core.ugeno.render.RenderCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.render.RenderListener;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoContainer;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.com.bytedance.overseas.sdk.click.AdDeepLinkHandler;
import com.com.bytedance.overseas.sdk.click.DownloadHelper2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdClickHandler implements ClickListener, UgenoComponentLoader.ActionCallback {

    /**
     * Compared on each axis separately, in raw screen pixels. A gesture whose move reaches this
     * distance on either axis is still reported, but it is flagged invalid.
     */
    public static int MOVE_THRESHOLD = 8;//滑动不小于8像素则标记此次点击无效
    private final Activity activity;
    private final RenderListener renderListener;
    /**
     * Passed to render as the data to bind, and the loader adds a device id to it, so each render
     * changes this object.
     */
    private final JSONObject params;
    private UgenoComponentLoader ugenoLoader;
    private AdModel adModel;
    private View clickView;
    // 模板加载信息
    private String templateUrl;
    private String templateId;
    private String templateVersion;
    /**
     * Raw screen coordinates of the last touch down and up, written by onClick and read by
     * reportClickEvent. They stay zero until the first touch arrives.
     */
    private float upX, upY, downX, downY;
    private long downTime, upTime;
    /**
     * Reset to true on every touch down. Once a move or up reaches the threshold, it stays false
     * until the next down.
     */
    private boolean clickValid = true;
    private String adTag;

    public AdClickHandler(Activity activity, JSONObject params, AdModel adModel, String adTag, RenderListener renderListener) {
        this.activity = activity;
        this.params = params;
        this.adTag = adTag;
        this.adModel = adModel;
        this.renderListener = renderListener;
    }

    /**
     * Must run before any click can arrive, since it creates the loader that delivers them. When
     * the model or its template info is missing, the template fields stay null and the request is
     * still made with them.
     */
    public void load() {
        ugenoLoader = new UgenoComponentLoader(activity);

        if (adModel != null && adModel.getTemplateInfo() != null) {
            templateUrl = adModel.getTemplateInfo().getUrl();
            templateId = adModel.getTemplateInfo().getId();
            templateVersion = adModel.getTemplateInfo().getVersion();
        }
        renderListener.onLoadStart();
        AdCacheManager.getInstance().requestAd(a2.a_2.k("", ""), templateUrl, templateId, templateVersion, new AdCacheManager.AdRequestCallback() {
            @Override
            public void onSuccess(JSONObject templateJson, String deviceId) {
                // Rendering starts before onRequestSuccess, so when the render runs on the calling
                // thread, its success or error reaches the listener first.
                renderWithCallbacks(templateJson, params);
                renderListener.onRequestSuccess(deviceId);
            }

            @Override
            public void onError(int code, String msg, String deviceId) {
                renderListener.onRequestError(code, msg, deviceId);
            }
        });
    }

    public void setClickView(View clickView) {
        this.clickView = clickView;
    }

    /**
     * Registers this handler as both action callback and touch listener before rendering, so
     * events from the new view tree arrive here from the first touch.
     */
    private void renderWithCallbacks(JSONObject templateJson, JSONObject data) {
        ugenoLoader.setCallback(this);
        ugenoLoader.setTouchListener(this);
        renderListener.onRenderStart();
        ugenoLoader.render(templateJson, data, new RenderCallback() {
            @Override
            public void onError(int code, String message) {
                if (renderListener != null) {
                    renderListener.onRenderError(code, message);
                }
            }

            @Override
            public void onSuccess(ComponentView<View> view) {
                if (renderListener != null) {
                    renderListener.onRenderSuccess(view);
                }
            }
        });
    }

    /**
     * Chooses a branch by the event type stored in the catch node's data, and ignores types that
     * match neither branch. The first branch opens the website activity only when the app context
     * holds a non-empty ad id. The second runs the click behaviour, lets a VideoContainer host
     * react and then reports the click.
     */
    @Override
    public void onAction(TreeNode catchNode) {
        JSONObject catchData = catchNode.getData();
        String key = a2.a_2.k("", "");
        String eventType = catchData.optString(key);//事件类型
        //根据事件类型处理
        if (eventType.equals(a2.a_2.k("", ""))) {
            if (activity != null) {
                String adId = AppContext.getInstance().getAdId();
                if (TextUtils.isEmpty(adId)) {
                    return;
                }
                TTWebsiteActivity.launch(activity, adModel, adTag);
            }
        } else if (eventType.equals(a2.a_2.k("", ""))) {
            if (activity != null && adModel != null) {
                handleClickAction();
                if (activity instanceof VideoContainer) {
                    ((VideoContainer) activity).onClickAction();
                }
                reportClickEvent(catchNode, adModel);
            }
        }
    }

    /**
     * Branches on the ad's interaction type: 2 opens the landing page, 3 tries a deep link before
     * falling back to the landing page, 4 hands the click to a download helper and 5 opens the
     * action target. Any other type does nothing.
     */
    private void handleClickAction() {
        int nativeAdType = adModel.getInteractionType();
        // 类型2、3打开落地页，类型3先尝试deeplink
        if (nativeAdType == 2 || nativeAdType == 3) {
            boolean isDeepLink = false;
            if (nativeAdType == 3) {
                String deepLink = adModel.getDeepLinkUrl();
                if (!TextUtils.isEmpty(deepLink) && deepLink.contains(a2.a_2.k("", ""))) {
                    // The url starts four characters after the point where the marker begins. For
                    // a marker found at index 10, url is the text from index 14 on.
                    String url = deepLink.substring(deepLink.indexOf(a2.a_2.k("", "")) + 4);

                    // deeplink处理成功则不再打开落地页
                    if (AdDeepLinkHandler.openWithFallback(activity, deepLink, url, adTag, adModel)) {
                        isDeepLink = true;
                    }
                }
            }
            // Reached for every type 2 click, and for type 3 when the deep link is empty, lacks
            // the marker, or openWithFallback returns false.
            if (!isDeepLink) {
                AdLandingLauncher.launch(activity, adModel, AdUtils.getSourceType(adTag), null, null, adTag, DownloadHelper2.create(activity, adModel, adTag), true, 0);
            }

        } else {
            switch (nativeAdType) {
                case 4:
                    DownloadHelper2.create(activity, adModel, adTag).handleAdClick();
                    break;
                case 5:
                    AdUtils.openTarget(activity, adModel.getActionTarget());
                    break;
            }
        }
    }

    /**
     * Collects into one JSON object for AdEventReporter the touch points and times, the screen
     * bounds of the tapped ugeno view, the click view and the content view, and the component and
     * template ids. A JSONException from any put skips the whole report. The validity field is 1
     * for a click and 2 for a drag.
     */
    private void reportClickEvent(TreeNode node, AdModel adModel) {
        JSONObject object = new JSONObject();
        try {
            object.put(a2.a_2.k("", ""), downX);
            object.put(a2.a_2.k("", ""), downY);
            object.put(a2.a_2.k("", ""), downTime);
            object.put(a2.a_2.k("", ""), upX);
            object.put(a2.a_2.k("", ""), upY);
            object.put(a2.a_2.k("", ""), upTime);
            View ugenoView = node.getComponent().getView();
            if (ugenoView != null) {
                JSONObject ugenoInfo = new JSONObject();//获取ugenoView的大小信息数据
                int[] point = new int[2];
                float width = ugenoView.getWidth();
                float height = ugenoView.getHeight();
                // getLocationOnScreen fills point with the view's top-left corner in screen
                // pixels, the same space as the raw touch coordinates.
                ugenoView.getLocationOnScreen(point);
                float screenX = point[0];
                float screenY = point[1];
                ugenoInfo.put(a2.a_2.k("", ""), width);
                ugenoInfo.put(a2.a_2.k("", ""), height);
                ugenoInfo.put(a2.a_2.k("", ""), screenX);
                ugenoInfo.put(a2.a_2.k("", ""), screenY);
                object.put(a2.a_2.k("", ""), ugenoInfo);
            }
            if (clickView != null) {
                int[] point = new int[2];
                clickView.getLocationOnScreen(point);
                object.put(a2.a_2.k("", ""), point[0]);
                object.put(a2.a_2.k("", ""), point[1]);
                object.put(a2.a_2.k("", ""), clickView.getWidth());
                object.put(a2.a_2.k("", ""), clickView.getHeight());
            }
            View contentView = activity.findViewById(android.R.id.content);
            if (contentView != null) {
                int[] point = new int[2];
                contentView.getLocationOnScreen(point);
                object.put(a2.a_2.k("", ""), point[0]);
                object.put(a2.a_2.k("", ""), point[1]);
                object.put(a2.a_2.k("", ""), contentView.getWidth());
                object.put(a2.a_2.k("", ""), contentView.getHeight());
            }
            object.put(a2.a_2.k("", ""), node.getComponent().getId());
            object.put(a2.a_2.k("", ""), node.getComponent().getName());
            object.put(a2.a_2.k("", ""), templateId);
            object.put(a2.a_2.k("", ""), 2);
            object.put(a2.a_2.k("", ""), clickValid ? 1 : 2);
            AdEventReporter.reportWithJson(adModel, adTag, a2.a_2.k("", ""), object);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Tracks one gesture at a time. Example: a down at (100, 100) and an up at (105, 108) gives a
     * y move of 8, which reaches the threshold, so the click is reported as invalid. An up at
     * (107, 107) stays valid.
     */
    @Override
    public void onClick(ComponentView componentView, MotionEvent touchEvent) {
        switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = touchEvent.getRawX();
                downY = touchEvent.getRawY();
                clickValid = true;
                break;
            case MotionEvent.ACTION_UP:
                upX = touchEvent.getRawX();
                upY = touchEvent.getRawY();
                if (Math.abs(upX - downX) >= MOVE_THRESHOLD || Math.abs(upY - downY) >= MOVE_THRESHOLD) {
                    clickValid = false;
                }
                upTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = touchEvent.getRawX();
                float y = touchEvent.getRawY();
                if (Math.abs(x - downX) >= MOVE_THRESHOLD || Math.abs(y - downY) >= MOVE_THRESHOLD) {
                    clickValid = false;
                    return;
                }
                break;
            default:
                break;
        }
    }
}
