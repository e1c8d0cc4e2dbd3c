/*
 * Starts the component engine singleton with a registry of four component factories and with
 * UgenoImageLoader as its image loader. Each definition pairs a name from the strings table with a
 * factory that builds a new view every time it is called. The view is built from the context
 * passed to createComponent, not the one given to registerComponents.
 */
package com.bytedance.sdk.openadsdk.core.ugeno;

import android.content.Context;

import com.bytedance.adsdk.ugeno.UgenoEngine;
import com.bytedance.adsdk.ugeno.animation.ComponentDefinition;
import com.bytedance.adsdk.ugeno.animation.ComponentRegistry;
import com.bytedance.adsdk.ugeno.component.ComponentView;
import com.bytedance.adsdk.widget.NativeComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.component.ButtonComponent;
import com.bytedance.sdk.openadsdk.core.view.FormattedTextComponent;
import com.bytedance.sdk.openadsdk.core.view.ImageComponent;

import java.util.ArrayList;
import java.util.List;

import strings.Strings;

public class UgenoComponentRegistry {

    public static void registerComponents(Context context) {
        // The registry is supplied as an anonymous subclass, so the engine asks for definitions
        // through getComponents rather than receiving a fixed list.
        UgenoEngine.getInstance().init(context, new ComponentRegistry(){
            @Override
            public List<ComponentDefinition> getComponents() {
                // A new list is built on every getComponents call.
                List<ComponentDefinition> definitions = new ArrayList<>();

                // The name each definition is registered under comes from the strings table.
                definitions.add(new ComponentDefinition(Strings.get("", "")) {
                    @Override
                    public ComponentView createComponent(Context context) {
                        return new ImageComponent(context);
                    }
                });

                definitions.add(new ComponentDefinition(Strings.get("", "")) {
                    @Override
                    public ComponentView createComponent(Context context) {
                        return new NativeComponent(context);
                    }
                });

                definitions.add(new ComponentDefinition(Strings.get("", "")) {
                    @Override
                    public ComponentView createComponent(Context context) {
                        return new ButtonComponent(context);
                    }
                });

                definitions.add(new ComponentDefinition(Strings.get("", "")) {
                    @Override
                    public ComponentView createComponent(Context context) {
                        return new FormattedTextComponent(context);
                    }
                });

                return definitions;
            }
        }, new UgenoImageLoader());


    }
}
