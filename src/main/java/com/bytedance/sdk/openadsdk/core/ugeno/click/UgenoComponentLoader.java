/*
 * Builds a ugeno view tree from a template JSON on the main thread and routes what happens in it
 * back to one owner. render moves the build onto the main looper when needed. renderComponent then
 * fills the tree with the extra data and reports one outcome to the RenderCallback. After that,
 * the loader serves as the tree's chain dispatcher and click listener. Catch nodes with index 1 or
 * 4 go to the ActionCallback, and raw touches go to the touch listener; both must be set
 * beforehand through the setters.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.click;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.adsdk.ugeno.animation.ChainListener;
import com.bytedance.adsdk.ugeno.animation.ClickListener;
import com.bytedance.adsdk.ugeno.animation.TreeNode;
import com.bytedance.adsdk.ugeno.animation.ViewTreeBuilder;
import com.bytedance.adsdk.ugeno.component.ComponentView;
import com.bytedance.sdk.openadsdk.core.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.core.ugeno.render.RenderCallback;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UgenoComponentLoader implements ChainListener, ClickListener {

    private final Context context;
    private ComponentView<View> component;
    private ActionCallback callback;
    private ClickListener touchListener;

    public UgenoComponentLoader(Context context) {
        this.context = context;
    }

    /**
     * 这里面已经判断了渲染结果为空的情况
     */
    private void renderComponent(JSONObject data, JSONObject extraData, RenderCallback callback) {
        // Exactly one of onError and onSuccess is called. Both error paths return before the
        // success call, and any exception from building, binding or updating is reported with code
        // 3000 and its message.
        try {
            //构建渲染用对象
            ViewTreeBuilder viewTreeBuilder = new ViewTreeBuilder(context);
            component = viewTreeBuilder.build(data);
            if (component == null) {
                if (callback != null) {
                    callback.onError(3000, a2.a_2.k("", ""));
                }
                return;
            }
            //给ugeno根view设置空的clickListener
            View view = component.getView();
            if (view != null) {
                // Setting a listener also makes the root view clickable, while the listener itself
                // does nothing.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //不需要处理点击
                    }
                });
            }
            viewTreeBuilder.setChainDispatcher(this);
            viewTreeBuilder.setClickListener(this);
            //添加一个通用的数据项
            try {
                // The device id is written into the caller's own extraData object before binding,
                // replacing any earlier value under that key.
                if (extraData != null) {
                    String key = a2.a_2.k("", "");
                    extraData.put(key, DeviceIdHelper.getDeviceId());
                }
            } catch (JSONException ignored) {
            }
            //将数据更新回去，使数据中对应的动态属性填充进视图
            viewTreeBuilder.updateData(extraData);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(3000, a2.a_2.k("", "") + e.getMessage());
            }
            return;
        }
        //提供外部渲染结果
        if (callback != null) {
            callback.onSuccess(component);
        }
    }

    public void render(JSONObject data, JSONObject extraData, RenderCallback callback) {
        // Renders at once when already on the main thread. Otherwise the work is posted to the
        // main thread, and the callback comes later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            renderComponent(data, extraData, callback);
        } else {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    renderComponent(data, extraData, callback);
                }
            });
        }
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public void setTouchListener(ClickListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void dispatch(TreeNode node, ChainEventListener event, ChainResultCallback resultCallback) {
        if (node == null) {
            return;
        }
        // Only nodes with index 1 or 4 reach the callback. Every non-null node that has a parent
        // hands that parent to the event listener, so the chain can continue upward.
        switch (node.getIndex()) {
            case 1:
                if (callback != null) {
                    //将catchNode回调出来
                    callback.onAction(node);
                }
                break;
            case 4:
                if (callback != null) {
                    //将catchNode回调出来
                    callback.onAction(node);
                }
                break;
            default:
                break;
        }
        if (event != null && node.getParent() != null) {
            //继续向上传递事件
            event.onEvent(node.getParent());
        }
    }

    @Override
    public void onClick(ComponentView componentView, MotionEvent touchEvent) {
        // Touch events are dropped when no touch listener has been set.
        if (touchListener != null) {
            this.touchListener.onClick(componentView, touchEvent);
        }
    }

    public interface ActionCallback {

        void onAction(TreeNode node);
    }
}
