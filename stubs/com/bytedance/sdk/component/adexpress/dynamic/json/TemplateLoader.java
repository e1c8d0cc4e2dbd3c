// Stand-in for the ad SDK's dynamic-layout renderer (not published): loads a template for a material.
package com.bytedance.sdk.component.adexpress.dynamic.json;

import com.bytedance.sdk.component.adexpress.dynamic.listener.LoadCallback;
import com.bytedance.sdk.component.adexpress.render.AdMaterial;

public interface TemplateLoader {
    void setListener(LoadCallback listener);

    void load(AdMaterial material);
}
