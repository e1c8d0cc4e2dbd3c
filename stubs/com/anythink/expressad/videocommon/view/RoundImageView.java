// Stand-in for the AnyThink SDK's rounded image view (the SDK is not served): it clips to rounded
// corners of the given radius.
package com.anythink.expressad.videocommon.view;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    private int borderRadius;
    private int type;

    public RoundImageView(Context context) {
        super(context);
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), borderRadius);
            }
        });
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        invalidateOutline();
    }

    public void setType(int type) {
        this.type = type;
    }
}
