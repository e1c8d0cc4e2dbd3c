// Stand-in for the ad SDK's dynamic-layout renderer (not published): whether a template id names a stored template.
package com.bytedance.sdk.component.adexpress.util;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.cache.AdTemplateLoader;

public class TemplateValidator {
    public static boolean check(String templateId) {
        return !TextUtils.isEmpty(templateId) && AdTemplateLoader.getInstance().getTemplate(templateId) != null;
    }
}
