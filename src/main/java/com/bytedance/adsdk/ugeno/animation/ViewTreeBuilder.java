/*
 * Turns a JSON template into a tree of ComponentView objects and later rebinds that tree to new
 * data. build parses the template with TemplateParser, then createComponent walks the parsed nodes
 * depth first, resolving each attribute expression against the current data and adding renderable
 * children to their container. updateData stores new data and pushes it through bindData to every
 * component, then bindComponent resolves attributes again and attaches the render, chain and click
 * listeners before each component finishes binding. The chain dispatcher, the data and the root
 * component are state shared by these calls.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.animation.chain.ChainDispatcher;
import com.bytedance.adsdk.ugeno.component.ComponentView;
import com.bytedance.adsdk.ugeno.component.ContainerComponent;
import com.bytedance.adsdk.ugeno.expression.ExpressionEvaluator;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import strings.StringDecoder;

public class ViewTreeBuilder {
    private Context context;
    private TemplateParser rootNode;
    private JSONObject data;

    private ComponentView<View> rootComponent;
    private RenderCallback callback;
    private ChainListener chainDispatcher;
    private ClickListener clickListener;
    private RenderTracker tracker;

    private JSONObject extraData;
    private boolean autoDispatch = true;
    private boolean debug = false;

    /**
     * 节点生命周期监听器
     */
    private LifecycleListener lifecycleListener;

    public ViewTreeBuilder(Context context) {
        this.context = context;
    }

    /**
     * Must run before updateData, because bindData and bindComponent start from the root component
     * set here. The lifecycle listener, if any, is notified before and after the build and is then
     * handed to the root.
     */
    public ComponentView<View> build(JSONObject template) {
        if (lifecycleListener != null) {
            lifecycleListener.onBuildStart();
        }
        rootNode = new TemplateParser(template, data);
        // Only a dispatcher installed through setChainDispatcher is a ChainDispatcher. It gets the
        // template id as its event name, which its isReady check depends on.
        if (chainDispatcher instanceof ChainDispatcher) {
            ((ChainDispatcher)chainDispatcher).setEventName(rootNode.getId());
        }

        TemplateParser.TemplateNode rootTemplateNode = rootNode.parseRoot();
        rootComponent = createComponent(rootTemplateNode, null);

        if (lifecycleListener != null) {
            lifecycleListener.onBuildEnd();
            rootComponent.setLifecycleListener(lifecycleListener);
        }
        return rootComponent;
    }

    /**
     * Returns null when the node is invalid, when its type has no adapter, or when the adapter
     * makes no view. Callers then skip that child.
     */
    public ComponentView<View> createComponent(TemplateParser.TemplateNode templateNode, ComponentView<View> parent) {
        if (!TemplateParser.isValid(templateNode)) {
            return null;
        }
        String type = templateNode.getType();
        AdUnitDetailAdapter adapter = ActionResolver.findAdapter(type);
        if (adapter == null) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return null;
        }
        ComponentView<View> componentView = adapter.createView(context);
        if (componentView == null) {
            return null;
        }

        // The name and every attribute value go through the expression evaluator with the
        // builder's data field, which only updateData assigns.
        String name = ExpressionEvaluator.resolve(templateNode.getName(), data);
        componentView.setName(name);
        componentView.setType(type);
        componentView.setData(templateNode.getJson());
        componentView.setTemplateNode(templateNode);
        componentView.setTracker(tracker);

        // A child of a container is linked to it and reports each resolved attribute to the
        // container's attribute listener, which later supplies the child's style.
        ContainerComponent.AttributeListener attributeListener = null;
        if (parent instanceof ContainerComponent) {
            ContainerComponent container = ((ContainerComponent) parent);
            componentView.setParent(container);
            attributeListener = container.getAttributeListener();
        }

        // 设置属性
        JSONObject attributes = templateNode.getJson();
        Iterator<String> iterator = attributes.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = attributes.optString(key);
            value = ExpressionEvaluator.resolve(value, data);
            componentView.setAttribute(key, value);
            // 分发属性
            if (attributeListener != null) {
                attributeListener.onAttribute(context, key, value);
            }
        }

        if (componentView instanceof ContainerComponent) {
            ContainerComponent container = (ContainerComponent) componentView;
            //子节点创建
            List<TemplateParser.TemplateNode> templateNodes = templateNode.getChildren();
            // Template children are built recursively with this component as their parent;
            // children that fail or are not renderable are not added.
            if (templateNodes != null && templateNodes.size() > 0) {
                for (TemplateParser.TemplateNode child: templateNodes) {
                    ComponentView child_component = createComponent(child, componentView);
                    if (child_component != null && child_component.isRenderable()) {
                        container.addChild(child_component);
                    }
                }
            } else {
                // A childless container of one particular type takes all nodes from
                // rootNode.parseAll() instead. Any childless container returns here, before its
                // style is set and before rootComponent is reassigned.
                if (TextUtils.equals(componentView.getType(), StringDecoder.decode("", ""))) {
                    List<TemplateParser.TemplateNode> children = rootNode.parseAll();
                    if (children != null && children.size() > 0) {
                        for (TemplateParser.TemplateNode child: children) {
                            ComponentView child_component = createComponent(child, componentView);
                            if (child_component != null && child_component.isRenderable()) {
                                container.addChild(child_component);
                            }
                        }
                    }
                }
                return componentView;
            }
        }
        if (attributeListener != null) {
            componentView.setStyle(attributeListener.getStyle());
        }
        rootComponent = componentView;
        return componentView;
    }

    /**
     * Applies the same data object to the component and, for a container, to every child
     * recursively. A null component or an empty child list ends that branch.
     */
    public void bindData(ComponentView componentView, JSONObject data) {
        if (componentView == null) {
            return;
        }
        if (componentView instanceof ContainerComponent) {
            componentView.applyData(data);
            List<ComponentView> children = ((ContainerComponent) componentView).getChildren();
            if (children == null || children.size() <= 0) {
                return;
            }
            for (ComponentView child: children) {
                bindData(child, data);
            }
        } else {
            componentView.applyData(data);
        }
    }

    /**
     * Order matters: the data is stored first so the expression resolution in bindComponent uses
     * it, and bindData runs before bindComponent. A render event of type 0 for the root is then
     * sent to the lifecycle listener.
     */
    public void updateData(JSONObject data) {
        if (lifecycleListener != null) {
            lifecycleListener.onUpdateStart();
        }
        this.data = data;
        bindData(rootComponent, data);
        bindComponent(rootComponent);

        if (lifecycleListener != null) {
            RenderEvent event = new RenderEvent();
            event.setEventType(0);
            event.setComponent(rootComponent);
            lifecycleListener.onRenderEvent(event);
        }
    }

    /**
     * 使用当前数据重新计算属性并绑定监听器，递归处理子组件
     * @param componentView
     */
    private void bindComponent(ComponentView<View> componentView) {
        if (componentView == null) {
            return;
        }
        // Each key from getAttributes is resolved again against the current data. The render,
        // chain and click listeners are set inside this loop, so a component with no attribute
        // keys does not receive them.
        JSONObject template = componentView.getAttributes();
        Iterator<String> iterator = template.keys();
        ContainerComponent.AttributeListener attributeListener = null;
        ContainerComponent parent = componentView.getContainer();
        if (parent != null) {
            attributeListener = parent.getAttributeListener();
        }
        String value = null;
        while (iterator.hasNext()) {
            String key = iterator.next();
            value = template.optString(key);
            value = ExpressionEvaluator.resolve(value, data);
            componentView.setAttribute(key, value);
            componentView.setRenderCallback(callback);
            componentView.setChainListener(chainDispatcher);
            componentView.setClickListener(clickListener);
            if (attributeListener != null) {
                // 分发属性
                attributeListener.onAttribute(context, key, value);
            }
        }
        // Children are bound before this component's style is set and finishBinding is called, so
        // a container finishes after its whole subtree.
        if (componentView instanceof ContainerComponent) {
            ContainerComponent container = (ContainerComponent) componentView;
            List<ComponentView> children = container.getChildren();
            if (children != null && children.size() > 0) {
                for (ComponentView child: children) {
                    bindComponent(child);
                }
            }
        }
        if (attributeListener != null) {
            componentView.setStyle(attributeListener.getStyle());
        }
        // 完成组件绑定
        componentView.finishBinding();
    }

    /**
     * Wraps the given listener in a new ChainDispatcher that forwards to it when not ready.
     * extraData, autoDispatch and debug are read at this moment; the event name is set here only
     * if build has already run, and otherwise build sets it.
     */
    public void setChainDispatcher(ChainListener dispatcher) {
        ChainDispatcher res = new ChainDispatcher(dispatcher);
        res.setChainData2(extraData);
        res.setEnabled(autoDispatch);
        res.setDebug(debug);
        if (rootNode != null) {
            res.setEventName(rootNode.getId());
        }
        this.chainDispatcher = res;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
