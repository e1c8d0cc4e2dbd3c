// Stand-in for the AnyThink SDK's dynamic view config (the SDK is not served): the campaigns, the
// template, the size and orientation the view is laid out for, and whether it takes clicks.
package com.anythink.expressad.video.dynview;

import android.content.Context;

import com.anythink.expressad.foundation.model.Campaign;

import java.util.List;

public class AdViewConfig {
    private final Context context;
    private final List<Campaign> campaigns;
    private final int templateType;
    private final int width;
    private final int height;
    private final int orientation;
    private final boolean clickable;

    public AdViewConfig(Context context, List<Campaign> campaigns, int templateType, int width, int height, int orientation, boolean clickable) {
        this.context = context;
        this.campaigns = campaigns;
        this.templateType = templateType;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.clickable = clickable;
    }

    public Context getContext() {
        return context;
    }

    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isClickable() {
        return clickable;
    }
}
