// Stand-in for the ad SDK's dynamic-layout renderer (not published): the view tag keys under which animators leave their mode (resource ids, as
// View.setTag(int, Object) requires).
package com.bytedance.sdk.component.adexpress.dynamic;

import com.download.center.goodtool.R;

public final class DynamicTags {
    public static final int TAG_CLIP = R.id.pangle_tag_clip;
    public static final int TAG_DIRECTION = R.id.pangle_tag_direction;
    public static final int TAG_PULSE = R.id.pangle_tag_pulse;
    public static final int TAG_SHOW = R.id.pangle_tag_show;
}
