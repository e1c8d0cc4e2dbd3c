// Stand-in for the ad SDK's template engine (not published): a component that holds child components in a ViewGroup.
package com.bytedance.adsdk.ugeno.component;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ContainerComponent<T extends ViewGroup> extends ComponentView<T> {
    /** Told of each attribute of a child; gives the layout parameters the child gets. */
    public interface AttributeListener {
        void onAttribute(Context context, String key, String value);

        ViewGroup.LayoutParams getStyle();
    }

    private final List<ComponentView> children = new ArrayList<>();

    public ContainerComponent(Context context) {
        super(context);
    }

    public void addChild(ComponentView child) {
        children.add(child);
        getView().addView(child.getView());
    }

    public List<ComponentView> getChildren() {
        return children;
    }

    public AttributeListener getAttributeListener() {
        return null;
    }

    @Override
    public ComponentView findComponent(String name) {
        ComponentView found = super.findComponent(name);
        for (int i = 0; found == null && i < children.size(); i++) {
            found = children.get(i).findComponent(name);
        }
        return found;
    }
}
