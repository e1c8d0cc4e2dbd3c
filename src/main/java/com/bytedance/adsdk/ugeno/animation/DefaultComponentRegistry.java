/*
 * Supplies the default list of component factories, each pairing a decoded type name with an
 * anonymous ComponentFactory. Each factory's createComponent builds a new component view for the
 * given Context. A fresh list of fresh factories is built on every call, and entries appear in the
 * order they are added below.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;

import com.bytedance.adsdk.ugeno.component.ComponentView;
import com.bytedance.adsdk.ugeno.component.dislike.DislikeComponent;
import com.bytedance.adsdk.ugeno.component.flexbox.FlexboxComponent;
import com.bytedance.adsdk.ugeno.component.frame.FrameComponent;
import com.bytedance.adsdk.ugeno.component.image.ImageComponent;
import com.bytedance.adsdk.ugeno.component.input.InputComponent;
import com.bytedance.adsdk.ugeno.component.progressbar.ProgressBarComponent;
import com.bytedance.adsdk.ugeno.component.ratingbar.RatingBarComponent;
import com.bytedance.adsdk.ugeno.component.scroll.ScrollComponent;
import com.bytedance.adsdk.ugeno.component.text.TextComponent;
import com.bytedance.adsdk.ugeno.component.text.TextViewComponent;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class DefaultComponentRegistry implements ComponentRegistry {

    @Override
    public List<ComponentFactory> getComponentFactories() {
        // Each call returns a new list, so changes a caller makes to it do not affect later calls.
        List<ComponentFactory> factories = new ArrayList<>();
        // The constructor argument is the type name this factory is registered under; the string
        // is decoded each time the list is built.
        factories.add(new ComponentFactory(StringDecoder.decode("", "")) {
            @Override
            public ComponentView createComponent(Context context) {
                // A new component is created on every call, so no component instance is shared
                // between factory uses.
                return new TextComponent(context);
            }
        });

        factories.add(new ComponentFactory(StringDecoder.decode("", "")) {
            @Override
            public ComponentView createComponent(Context context) {
                return new ImageComponent(context);
            }
        });
        factories.add(new ComponentFactory(StringDecoder.decode("", "")) {
            @Override
            public ComponentView createComponent(Context context) {
                return new FlexboxComponent(context);
            }
        });
        factories.add(new ComponentFactory(StringDecoder.decode("", "")) {
            @Override
            public ComponentView createComponent(Context context) {
                return new FrameComponent(context);
            }
        });
        factories.add(new ComponentFactory(StringDecoder.decode("", "")) {
            @Override
            public ComponentView createComponent(Context context) {
                return new ScrollComponent(context);
            }
        });
        // TextViewComponent is a separate class from the TextComponent in the first entry and has
        // its own decoded type name.
        factories.add(new ComponentFactory(StringDecoder.decode("", "")) {
            @Override
            public ComponentView createComponent(Context context) {
                return new TextViewComponent(context);
            }
        });
        factories.add(new ComponentFactory(StringDecoder.decode("", "")) {
            @Override
            public ComponentView createComponent(Context context) {
                return new InputComponent(context);
            }
        });
        factories.add(new ComponentFactory(StringDecoder.decode("", "")) {
            @Override
            public ComponentView createComponent(Context context) {
                return new DislikeComponent(context);
            }
        });
        factories.add(new ComponentFactory(StringDecoder.decode("", "")) {
            @Override
            public ComponentView createComponent(Context context) {
                return new RatingBarComponent(context);
            }
        });
        factories.add(new ComponentFactory(StringDecoder.decode("", "")) {
            @Override
            public ComponentView createComponent(Context context) {
                return new ProgressBarComponent(context);
            }
        });
        // This entry and the one before it both build ProgressBarComponent, so two factory entries
        // produce the same component class.
        factories.add(new ComponentFactory(StringDecoder.decode("", "")) {
            @Override
            public ComponentView createComponent(Context context) {
                return new ProgressBarComponent(context);
            }
        });
        // The list always holds eleven factories, in insertion order.
        return factories;
    }
}
