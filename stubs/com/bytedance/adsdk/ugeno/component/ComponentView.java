// Stand-in for the ad SDK's template engine (not published): one node of a rendered template: its Android view, name, type, attributes and data.
package com.bytedance.adsdk.ugeno.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.animation.ChainListener;
import com.bytedance.adsdk.ugeno.animation.ClickListener;
import com.bytedance.adsdk.ugeno.animation.LifecycleListener;
import com.bytedance.adsdk.ugeno.animation.RenderCallback;
import com.bytedance.adsdk.ugeno.animation.RenderTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class ComponentView<T extends View> implements ChainListener.ChainEventListener,
        ChainListener.ChainResultCallback {
    protected final Context context;
    protected T view;
    private String name;
    private String type;
    private JSONObject data;
    private final JSONObject attributes = new JSONObject();
    private Object templateNode;
    private ContainerComponent<?> parent;
    private RenderTracker tracker;
    private RenderCallback renderCallback;
    private ChainListener chainListener;
    private ClickListener clickListener;
    private LifecycleListener lifecycleListener;

    public ComponentView(Context context) {
        this.context = context;
    }

    public T createView() {
        return null;
    }

    /** Applies the attributes to the view again. */
    public void refresh() {
    }

    public T getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    /** The component's view id, as a report names it. */
    public String getId() {
        return view == null ? null : String.valueOf(view.getId());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void applyData(JSONObject data) {
        this.data = data;
    }

    public void setTemplateNode(Object templateNode) {
        this.templateNode = templateNode;
    }

    public void setTracker(RenderTracker tracker) {
        this.tracker = tracker;
    }

    public void setParent(ContainerComponent<?> parent) {
        this.parent = parent;
    }

    public ContainerComponent getContainer() {
        return parent;
    }

    public void setAttribute(String key, String value) {
        try {
            attributes.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public JSONObject getAttributes() {
        return attributes;
    }

    public boolean isRenderable() {
        return true;
    }

    public void setStyle(ViewGroup.LayoutParams style) {
        if (style != null) {
            getView().setLayoutParams(style);
        }
    }

    public void setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    public void setRenderCallback(RenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }

    public void setChainListener(ChainListener chainListener) {
        this.chainListener = chainListener;
    }

    public void setClickListener(final ClickListener clickListener) {
        this.clickListener = clickListener;
        if (clickListener != null) {
            getView().setOnClickListener(v -> clickListener.onClick(this, null));
        }
    }

    public void finishBinding() {
        refresh();
        if (renderCallback != null) {
            renderCallback.onRender(this);
        }
    }

    public ComponentView getRootView(ComponentView component) {
        ComponentView root = component;
        while (root.getContainer() != null) {
            root = root.getContainer();
        }
        return root;
    }

    public ComponentView findComponent(String name) {
        return TextUtils.equals(this.name, name) ? this : null;
    }
}
